/*
 * Named heartbeat intervals; IMConfig.getHeartBeatIntervalTime turns each into milliseconds.
 */
package com.evtebex.main.im.config;

public enum HeartBeatMode {
    MODE_3S,
    MODE_10S,
    MODE_20S,
    MODE_30S;
}
