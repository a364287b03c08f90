/*
 * Holds one picture for a customer-service message: an image URL and a ratio kept as a double.
 * Each field is a plain getter and setter pair, and toString prints both.
 */
package com.evtebex.main.bean.message.customerService;

public class CustomerServicePicture {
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
