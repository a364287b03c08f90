/* Stand-in for Zhihu Matisse's MimeType (com.zhihu:matisse, not served here): the media types a
 * selection may be limited to, each with its MIME type string. */
package com.zhihu.matisse;

/**
 * Matisse defines many more types, plus helpers such as ofImage().
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
