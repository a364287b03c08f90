/*
 * Lifecycle contract of two calls, start and stop, with no results.
 */
package com.evtebex.main.im.impl;

public interface ITask {
    public void start();

    public void stop();
}
