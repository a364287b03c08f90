/*
 * A download callback base. The error, pending, progress, paused and warn handlers do nothing, and
 * started only defers to the parent. connected and completed throw AbstractMethodError unless a
 * subclass overrides them.
 */
package com.evtebex.base.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadListener extends FileDownloadListener {
    // Not implemented here; calling it throws.
    protected void connected(BaseDownloadTask task, String text, boolean flag, int soFar, int total) {
        throw new AbstractMethodError();
    }

    /**
     * Failures are dropped silently here; a subclass must override this to see them.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable throwable) {

    }

    // Not implemented here; calling it throws.
    protected void completed(BaseDownloadTask task) {
        throw new AbstractMethodError();
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);

    }

    @Override
    protected void pending(BaseDownloadTask task, int soFar, int total) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFar, int total) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFar, int total) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }
}
