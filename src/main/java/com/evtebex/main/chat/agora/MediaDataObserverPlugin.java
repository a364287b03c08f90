/*
 * Shared single instance that takes processed video frames from AyAgoraTool through onResult and
 * hands them to at most one MediaDataObserver. addMediaDataObserver replaces any earlier observer,
 * and release clears it so later frames are dropped.
 */
package com.evtebex.main.chat.agora;

import com.aiyaapp.aiya.AyAgoraTool;
import com.aiyaapp.aiya.MediaDataObserver;
import com.evtebex.base.util.Singleton;

public class MediaDataObserverPlugin implements AyAgoraTool.AgoraDataCallback {

    private MediaDataObserver mObserver;

    private static Singleton<MediaDataObserverPlugin> singleton = new Singleton<MediaDataObserverPlugin>() {
        @Override
        public MediaDataObserverPlugin instance() {
            return new MediaDataObserverPlugin();
        }
    };

    public static MediaDataObserverPlugin instance() {
        return singleton.getInstance();
    }

    public void addMediaDataObserver(MediaDataObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onResult(byte[] buffer, int width, int height) {
        // Reads the field once so the null check and the call use the same observer even if
        // release runs between them.
        MediaDataObserver observer = mObserver;
        if (observer != null) {
            observer.onVideoRecord(buffer, width, height);
        }
    }

    public void release() {
        mObserver = null;
    }
}
