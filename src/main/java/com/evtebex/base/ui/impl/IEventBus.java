package com.evtebex.base.ui.impl;

/**
 * Registration should only happen when requireEventBus returns true.
 */
public interface IEventBus {

    /**
     * 是否需要EventBus
     *
     * @return true 需要，false 不需要
     */
    boolean requireEventBus();

    /**
     * Register EventBus
     */
    void registerEventBus();

    /**
     * Unregister EventBus
     */
    void unregisterEventBus();
}
