package com.evtebex.main.event;

/**
 * 刷新账户信息
 */

public class RefreshAccountEvent {
}
