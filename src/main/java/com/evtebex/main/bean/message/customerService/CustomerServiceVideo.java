/*
 * Holds one video for a customer-service message: a cover image URL, a video URL and a ratio kept
 * as a double. Each field is a plain getter and setter pair with no checks, so any field may stay
 * null or 0.0.
 */
package com.evtebex.main.bean.message.customerService;

public class CustomerServiceVideo {
    private String coverUrl;
    private String videoUrl;
    /**
     * Defaults to 0.0 when never set, so readers see zero rather than a missing value.
     */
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
        return "CustomerServiceVideo{" +
                "coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imageRatio=" + imageRatio +
                '}';
    }
}
