/*
 * Holds a plain picture for a chat message: an image URL and a ratio stored as a double. There are
 * no checks, so an unset URL stays null and an unset ratio stays 0.0.
 */
package com.evtebex.main.bean.message.text;

public class NormalPicture {
    private String imageUrl;

    private double imageRatio;

    public double getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(double imageRatio) {
        this.imageRatio = imageRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "CustomerServicePicture{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageRatio=" + imageRatio +
                '}';
    }
}
