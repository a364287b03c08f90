/*
 * Holds one banner entry made of four mutable strings: an image URL, a tag, a target url and a
 * client protocol. There is no constructor, so every field is null until its setter runs, and
 * toString prints all four.
 */
package com.evtebex.main.bean.banner;

public class Banner {

    private String imgUrl;
    private String tag;
    private String url;
    private String clientProtocol;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClientProtocol() {
        return clientProtocol;
    }

    /**
     * The parameter is named protocol, but the value is stored in clientProtocol and is read back
     * through getClientProtocol.
     */
    public void setClientProtocol(String protocol) {
        this.clientProtocol = protocol;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "imgUrl='" + imgUrl + '\'' +
                ", tag='" + tag + '\'' +
                ", url='" + url + '\'' +
                ", clientProtocol='" + clientProtocol + '\'' +
                '}';
    }
}
