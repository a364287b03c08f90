package com.evtebex.base.download;

import c.d.a.a_2;
import c.d.a.i;

/**
 * Listener with mostly empty callbacks; subclasses override only the ones they need.
 */
public class DownloadListener extends i {
    // Not implemented here; calling it throws.
    protected void a(a_2 task, String text, boolean flag, int soFar, int total) {
        throw new AbstractMethodError();
    }

    @Override
    protected void a(a_2 task, Throwable throwable) {

    }

    // Not implemented here; calling it throws.
    protected void b(a_2 task) {
        throw new AbstractMethodError();
    }

    @Override
    protected void c(a_2 task) {
        super.c(task);

    }

    @Override
    protected void a(a_2 task, int soFar, int total) {

    }

    @Override
    protected void b(a_2 task, int soFar, int total) {

    }

    @Override
    protected void c(a_2 task, int soFar, int total) {

    }

    @Override
    protected void d(a_2 task) {

    }
}
