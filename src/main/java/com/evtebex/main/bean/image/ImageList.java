/*
 * Bundles a list of image strings, a start position and the related message so they can travel
 * together. It implements Serializable, so the whole object can be written out.
 */
package com.evtebex.main.bean.image;

import com.evtebex.main.db.model.HiNowDbMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Image list data.
 */
public class ImageList implements Serializable {
    /**
     * Declared as the List interface. Serialization succeeds only if the actual list instance and
     * the message are themselves serializable.
     */
    private List<String> images;
    /**
     * An index into images that is never checked against the list size. A list of 3 images accepts
     * startPos 5 unchanged.
     */
    private int startPos;
    private HiNowDbMessage message;

    public List<String> getImages() {
        return images;
    }

    public HiNowDbMessage getMessage() {
        return message;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMessage(HiNowDbMessage message) {
        this.message = message;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    @Override
    public String toString() {
        return "ImageList{" +
                "images=" + images +
                ", startPos=" + startPos +
                ", message=" + message +
                '}';
    }
}
