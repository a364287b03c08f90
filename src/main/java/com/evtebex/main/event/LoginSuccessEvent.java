package com.evtebex.main.event;

/**
 * 登陆成功事件
 */

public class LoginSuccessEvent {
}
