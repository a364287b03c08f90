package com.evtebex.main.event.chat;

/**
 * 积分兑换成功事件
 */

public class ExchangePointsSuccessEvent {
}
