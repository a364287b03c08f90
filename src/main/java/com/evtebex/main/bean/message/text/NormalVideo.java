/*
 * Holds a video for a chat message: a cover URL, a video URL, a ratio kept as a double and an int
 * duration. Each field is a plain getter and setter pair with no validation.
 */
package com.evtebex.main.bean.message.text;

public class NormalVideo {
    private String coverUrl;
    private String videoUrl;
    private double imageRatio;
    /**
     * Stored as a plain int with no unit conversion here, and it reads 0 when never set.
     */
    private int duration;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "NormalVideo{" +
                "coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imageRatio=" + imageRatio +
                ", duration=" + duration +
                '}';
    }
}
