/*
 * Pairs a picture URL with an AlbumList.Album entry, both filled through plain setters and printed
 * by toString; either one may stay null, since nothing here requires them.
 */
package com.evtebex.main.bean;

public class PictureCheckResult {
    private String url;
    private AlbumList.Album album;

    public AlbumList.Album getAlbum() {
        return album;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbum(AlbumList.Album album) {
        this.album = album;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PictureCheckResult{" +
                "url='" + url + '\'' +
                ", album=" + album +
                '}';
    }
}
