/* Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer is not served here): the decoded movie as
 * far as the stand-in parser reads it, i.e. where it came from and how many bytes its movie data
 * holds. No frames or images are decoded. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String source;
    private final int movieSize;

    SVGAVideoEntity(String source, int movieSize) {
        this.source = source;
        this.movieSize = movieSize;
    }

    /** The asset name, URL or cache key the movie was decoded from. */
    public String getSource() {
        return source;
    }

    /** Bytes of movie data: the inflated movie, or the movie entry of a zip. */
    public int getMovieSize() {
        return movieSize;
    }
}
