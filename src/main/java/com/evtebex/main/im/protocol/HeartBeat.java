package com.evtebex.main.im.protocol;

/**
 * 心跳包
 */
public class HeartBeat {

}
