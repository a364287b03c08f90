package com.evtebex.base.ui.impl;

import androidx.annotation.NonNull;

/**
 * Logging helpers; the one-argument forms use the tag() of the caller.
 */
public interface ILog {

    /**
     * Debug Basic Log
     */
    void logDebug(@NonNull String msg);

    /**
     * Debug Basic Log
     */
    void logDebug(String tag, @NonNull String msg);

    /**
     * Error Basic Log
     */
    void logError(@NonNull String msg);

    /**
     * Error Basic Log
     */
    void logError(String tag, @NonNull String msg);

    /**
     * Info Basic Log
     */
    void logInfo(@NonNull String msg);

    /**
     * Info Basic Log
     */
    void logInfo(String tag, @NonNull String msg);

}
