/*
 * Uses double-checked locking. The fast path reads the volatile field once without locking. Only a
 * null result takes the lock and checks again before calling instance().
 */
package com.evtebex.base.util;

/**
 * Lazy holder for one shared object: {@link #instance()} builds it on the first
 * {@link #getInstance()} call, and every later call returns that same object.
 */
public abstract class Singleton<T> {

    /**
     * volatile makes the fully built object visible to threads that read it without taking the
     * lock.
     */
    private volatile T mInstance;

    /**
     * Creates the shared object; called at most once.
     */
    public abstract T instance();

    public final T getInstance() {
        // Copying to a local keeps the fast path to a single volatile read.
        T result = mInstance;
        if (result == null) {
            synchronized (this) {
                result = mInstance;
                if (result == null) {
                    result = instance();
                    mInstance = result;
                }
            }
        }
        return result;
    }
}
