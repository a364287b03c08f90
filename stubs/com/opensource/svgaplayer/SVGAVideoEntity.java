/* Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer is not served here): a movie the stand-in
 * parser found readable. No frames or images are decoded. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
