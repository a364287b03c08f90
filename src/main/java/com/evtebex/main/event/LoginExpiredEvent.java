package com.evtebex.main.event;

/**
 * 登录过期事件
 */

public class LoginExpiredEvent {
}
