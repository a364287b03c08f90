/*
 * Provides an MD5 hex digest and RC4 decryption of hex-encoded text. decryptHex turns the hex
 * string into bytes with hexToBytes. rc4Crypt then builds a fresh 256-byte state from the key with
 * initRc4State and XORs each byte with the keystream. RC4 is symmetric, so rc4Crypt also encrypts.
 */
package com.evtebex.base.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CryptoUtil {
    /**
     * MD5加密
     */
    public static String md5Hex(byte[] input) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(input);

            byte[] md = mdInst.digest();
            // 32 characters: each of the 16 digest bytes becomes two lowercase hex digits.
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // The high nibble comes first. For byte 0xAB (-85), -85 >>> 4 leaves 0xA in the
                // low four bits and -85 & 0xf is 0xB, so the pair is 'a', 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * RC4 key scheduling; returns null for an empty key.
     */
    private static byte[] initRc4State(String mKey) {
        // The key is encoded with the platform default charset.
        byte[] key = mKey.getBytes();
        int iLen = 256;
        byte[] mState = new byte[iLen];
        byte tmp;
        for (int i = 0; i < iLen; i++) {
            mState[i] = (byte) i;
        }
        int i1 = 0;
        int i2 = 0;
        if (key == null || key.length == 0) {
            return null;
        }
        for (int i = 0; i < iLen; i++) {
            // The & 0xFF masks read the bytes as unsigned, so i2 stays in 0 to 255. i1 cycles
            // through the key; a 3-byte key is read at 0, 1, 2, 0, 1 and so on.
            i2 = ((key[i1] & 0xFF) + (mState[i] & 0xFF) + i2) & 0xFF;
            tmp = mState[i];
            mState[i] = mState[i2];
            mState[i2] = tmp;
            i1 = ++i1 % (key.length);
        }
        return mState;
    }

    public static String md5Hex(String input) {
        if (input == null) {
            return null;
        }
        // Encoding as UTF-8 makes the digest independent of the platform charset.
        return md5Hex(input.getBytes(Charset.forName("utf-8")));
    }

    public static String decryptHex(String enc, String key) {
        if (enc == null || key == null) {
            return null;
        }
        // The decrypted bytes are decoded with the platform default charset.
        return new String(rc4Crypt(hexToBytes(enc), key));
    }

    private static byte[] hexToBytes(String hex) {
        // An odd-length string loses its last character, so "abc" yields one byte, taken from
        // "ab".
        int len = hex.length() / 2;
        byte[] res = new byte[len];
        byte[] b = hex.getBytes();
        for (int i = 0; i < res.length; i += 1) {
            res[i] = combineHexNibbles(b[i * 2], b[i * 2 + 1]);
        }
        return res;
    }

    /**
     * Combines two hex digit characters into one byte (high nibble first).
     */
    private static byte combineHexNibbles(byte b1, byte b2) {
        // Each character is parsed alone by Byte.decode("0x" + c), giving 0 to 15. The first is
        // shifted left four bits and XORed with the second, and since the bits don't overlap this
        // equals OR: 'a', 'b' gives 10 << 4 ^ 11 = 0xAB. A non-hex character makes Byte.decode
        // throw NumberFormatException.
        return (byte) (0x0000 + (char) Byte.decode("0x" + new String(new byte[]{b1})).byteValue()
                << 4 ^ (char) Byte.decode("0x" + new String(new byte[]{b2})).byteValue());
    }

    /**
     * RC4 keystream XOR over the input bytes.
     */
    public static byte[] rc4Crypt(final byte[] enc, final String key) {
        // An empty key leaves mState null, so any non-empty input then throws a
        // NullPointerException.
        byte[] mState = initRc4State(key);
        byte[] out = new byte[enc.length];
        int x = 0, y = 0, t;
        byte tmp;
        for (int i = 0; i < enc.length; i += 1) {
            // x and y are kept in 0 to 255 by the mask, and the state is swapped at every step.
            // The same key therefore always gives the same keystream, and applying rc4Crypt twice
            // restores the input.
            x = (x + 1) & 0xFF;
            y = ((mState[x] & 0xFF) + y) & 0xFF;
            tmp = mState[x];
            mState[x] = mState[y];
            mState[y] = tmp;
            t = ((mState[x] & 0xFF) + (mState[y] & 0xFF)) & 0xFF;
            out[i] = (byte) (mState[t] ^ enc[i]);
        }
        return out;
    }

}
