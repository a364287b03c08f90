package com.evtebex.main.event;

/**
 * 新通话事件
 */

public class NewCallEvent {
}
