/*
 * Implements the RC4 stream cipher. initKey runs the key-scheduling pass over a 256-entry state,
 * and base generates the keystream and XORs it with the input, so the same call both encrypts and
 * decrypts. A fresh state is built on every call, so calls share nothing.
 */
package com.evtebex.main.im.util;

public class RC4Kit {
    public static byte[] base(byte[] input, String mKkey) {
        int x = 0;
        int y = 0;
        byte key[] = initKey(mKkey);
        int xorIndex;
        byte[] result = new byte[input.length];

        for (int i = 0; i < input.length; i++) {
            // Masking with 0xff keeps the indices in 0..255 and reads the signed bytes as
            // unsigned.
            x = (x + 1) & 0xff;
            y = ((key[x] & 0xff) + y) & 0xff;
            byte tmp = key[x];
            key[x] = key[y];
            key[y] = tmp;
            xorIndex = ((key[x] & 0xff) + (key[y] & 0xff)) & 0xff;
            result[i] = (byte) (key[xorIndex] ^ input[i]);
        }

        return result;
    }

    private static byte[] initKey(String aKey) {
        // Key bytes use the platform default charset, so both peers must encode the key the same
        // way.
        byte[] b_key = aKey.getBytes();
        byte state[] = new byte[256];

        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }

        int index1 = 0;
        int index2 = 0;
        if (b_key.length == 0) {
            return null;
        }

        for (int i = 0; i < 256; i++) {
            index2 = ((b_key[index1] & 0xff) + (state[i] & 0xff) + index2) & 0xff;
            byte tmp = state[i];
            state[i] = state[index2];
            state[index2] = tmp;
            index1 = (index1 + 1) % b_key.length;
        }

        return state;
    }
}
