package com.evtebex.main.event;

/**
 * 刷新token事件
 */

public class RefreshTokenEvent {
}
