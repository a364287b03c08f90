package com.evtebex.main.bean.user;

/**
 * Reply of /user/brief. Only its type is used (ApiService.queryUserBrief); no code reads its
 * content.
 */
public class QueryUserBriefResult {
}
