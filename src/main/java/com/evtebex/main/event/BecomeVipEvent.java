package com.evtebex.main.event;

/**
 * 成为vip后事件
 */

public class BecomeVipEvent {
}
