package com.evtebex.main.event.chat;

/**
 * 停止匹配事件
 */

public class StopMatchEvent {
}
