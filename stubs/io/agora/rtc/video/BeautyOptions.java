/* Stand-in for Agora RTC's BeautyOptions (the real SDK needs its native engine): the built-in
 * beauty filter settings. */
package io.agora.rtc.video;

/**
 * Agora's LIGHTENING_CONTRAST_ constants for this level are not defined here.
 */
public class BeautyOptions {

    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;

    public BeautyOptions(int lighteningContrastLevel, float lighteningLevel, float smoothnessLevel, float rednessLevel) {
        this.lighteningContrastLevel = lighteningContrastLevel;
        this.lighteningLevel = lighteningLevel;
        this.smoothnessLevel = smoothnessLevel;
        this.rednessLevel = rednessLevel;
    }
}
