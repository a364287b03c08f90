/*
 * The private constructor means no TaskExecutor instance is ever built. The inherited static
 * getInstance and the nested Task still work through this name.
 */
package com.evtebex.base.task;

import com.evtebex.base.thread.ThreadExecutor;

/**
 * Another name for {@link ThreadExecutor}: {@code TaskExecutor.getInstance()} is the same executor
 * and {@code TaskExecutor.Task} the same task type.
 */
public final class TaskExecutor extends ThreadExecutor {

    private TaskExecutor() {
    }
}
