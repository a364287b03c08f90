/*
 * Converts between strings and bytes in UTF-8. If the runtime reports UTF-8 as unsupported, it
 * falls back to the platform default charset.
 */
package com.evtebex.main.im.util;

import java.io.UnsupportedEncodingException;

public class CharsetHelper {
    public static final String ENCODE_CHARSET = "UTF-8";
    public static final String DECODE_CHARSET = "UTF-8";

    public static byte[] getBytes(String str) {
        // A null input yields an empty array rather than null, so callers can always read its
        // length.
        byte[] bytes = new byte[0];

        if (str != null) {
            try {
                bytes = str.getBytes(ENCODE_CHARSET);
            } catch (UnsupportedEncodingException e) {
                bytes = str.getBytes();
            }
        }

        return bytes;
    }

    /**
     * Decodes the first length bytes, the same as the three-argument overload with offset 0.
     */
    public static String getString(byte[] bytes, int length) {
        String result = "";

        try {
            result = new String(bytes, 0, length, DECODE_CHARSET);
        } catch (UnsupportedEncodingException e) {
            result = new String(bytes, 0, length);
        }

        return result;
    }

    public static String getString(byte[] bytes, int offset, int length) {
        String result = "";

        try {
            result = new String(bytes, offset, length, DECODE_CHARSET);
        } catch (UnsupportedEncodingException e) {
            result = new String(bytes, offset, length);
        }

        return result;
    }
}
