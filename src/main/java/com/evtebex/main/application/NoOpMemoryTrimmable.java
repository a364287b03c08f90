/*
 * Singleton MemoryTrimmable whose trim ignores every trim type; FrescoInit registers it with the
 * pipeline's trim registry.
 */
package com.evtebex.main.application;

public final class NoOpMemoryTrimmable implements com.facebook.common.memory.MemoryTrimmable {
    public static final NoOpMemoryTrimmable INSTANCE = new NoOpMemoryTrimmable();

    private NoOpMemoryTrimmable() {
    }

    @Override
    public void trim(com.facebook.common.memory.MemoryTrimType trimType) {
    }
}
