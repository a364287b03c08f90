/* Stand-in for SVGAPlayer's SVGACallback (SVGAPlayer is not served here): the playback events of
 * SVGAImageView that the app listens to. */
package com.opensource.svgaplayer;

/**
 * The library's SVGACallback also declares onPause and onRepeat, which this stub leaves out.
 */
public interface SVGACallback {

    /** A play with a set number of loops has ended. */
    void onFinished();

    /** Frame reached during playback, with the fraction of the movie played. */
    void onStep(int frame, double percentage);
}
