/*
 * Shared call-invitation constants: call-type strings, the side that ended an invitation, and two
 * timeouts in milliseconds (30000 for expiry, 10000 for a response), used by LocalInvitation and
 * InvitationManager.
 */
package com.evtebex.main.chat.invitation;

public class BaseInvitation {

    public static final String CALL_RANDOM = "random";
    public static final String CALL_VIDEO = "default";
    public static final String CALL_VOICE = "voice";

    // 结束邀请（主动）
    public static final String FINISH_INVITATION_ACTIVE = "active";
    // 结束邀请（被动）
    public static final String FINISH_INVITATION_PASSIVE = "passive";

    // 最大邀请过期时间：30s
    public static final long MAX_TIME_INVITATION_EXPIRED = 30 * 1000;
    // 最大响应邀请时间：10s
    public static final long MAX_TIME_RESPONSE_INVITATION = 10 * 1000;
}
