/* Stand-in for the Aiya effects SDK's MediaDataObserver (the real SDK runs native code): the
 * receiver of processed video frames. */
package com.aiyaapp.aiya;

public interface MediaDataObserver {
    void onVideoRecord(byte[] buffer, int width, int height);
}
