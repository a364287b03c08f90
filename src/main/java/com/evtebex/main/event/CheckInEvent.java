package com.evtebex.main.event;

/**
 * 签到事件
 */

public class CheckInEvent {
}
