/*
 * Adds an image URL, a blurred-image URL and a ratio kept as a double to the inherited bindable
 * read flags. Setting these added fields does not notify bound views.
 */
package com.evtebex.main.bean.message.text;

public class InstantPicture extends InstantMessage {
    private String imageUrl;
    private String blurUrl;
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

    public String getBlurUrl() {
        return blurUrl;
    }

    public void setBlurUrl(String blurUrl) {
        this.blurUrl = blurUrl;
    }

    @Override
    public String toString() {
        // Prints only this class's fields. The inherited read flags are left out of the output.
        return "InstantPicture{" +
                "blurUrl='" + blurUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageRatio=" + imageRatio +
                '}';
    }
}
