package com.evtebex.main.event;

/**
 * 打招呼后签到事件
 */

public class CheckInAfterSayHiEvent {
}
