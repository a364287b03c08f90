/*
 * Adds a video URL, a cover URL and a ratio kept as a double to the inherited bindable read flags.
 * Setting these added fields does not notify bound views.
 */
package com.evtebex.main.bean.message.text;

public class InstantVideo extends InstantMessage {
    private String videoUrl;
    private String coverUrl;
    private double imageRatio;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public double getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(double imageRatio) {
        this.imageRatio = imageRatio;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Lists only the video fields. The inherited read flags are left out of the output.
        return "InstantVideo{" +
                "coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imageRatio=" + imageRatio +
                '}';
    }
}
