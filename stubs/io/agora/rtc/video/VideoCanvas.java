/* Stand-in for Agora RTC's VideoCanvas (the real SDK needs its native engine): the view a user's
 * video is rendered into, with the render mode and the uid. */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public View view;
    /**
     * Agora's RENDER_MODE_ constants are not defined here.
     */
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
