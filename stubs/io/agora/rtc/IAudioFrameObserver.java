/* Stand-in for Agora RTC's IAudioFrameObserver (the real SDK needs its native engine): the raw
 * audio frame callbacks. The stand-in engine captures no audio, so no frame is delivered. */
package io.agora.rtc;

public interface IAudioFrameObserver {

    boolean onRecordFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);

    boolean onPlaybackFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);
}
