/* Stand-in for the Aiya effects SDK's AyAgoraTool (the real one hooks Aiya into Agora's native
 * video pipeline): it only holds the frame callback. The stand-in video engine captures no camera
 * frames, so the callback is never called. */
package com.aiyaapp.aiya;

public class AyAgoraTool {

    private static volatile AgoraDataCallback agoraDataCallback;

    public interface AgoraDataCallback {
        void onResult(byte[] buffer, int width, int height);
    }

    /**
     * A null callback detaches the current one.
     */
    public static void setAgoraDataCallback(AgoraDataCallback callback) {
        agoraDataCallback = callback;
    }
}
