/*
 * Declares one method that configures with a ProgressSubscriber and returns a RequestConfigurer.
 */
package com.evtebex.main.listener;

import com.evtebex.main.api.ProgressSubscriber;

public interface RequestConfigurer {
    RequestConfigurer configure(ProgressSubscriber progressSubscriber);
}
