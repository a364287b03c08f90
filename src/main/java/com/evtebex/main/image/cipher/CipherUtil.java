/*
 * Provides two static, stateless functions. encrypt draws a fresh salt and IV, derives a key, and
 * packs salt, IV and sealed text into one Base64 string. decrypt splits that string back at the
 * same fixed offsets and reverses the steps. Both share deriveKey, so a key string and the stored
 * salt always yield the same AES key.
 */
package com.evtebex.main.image.cipher;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with AES-256-GCM under a key derived from the given key string by
 * PBKDF2-HMAC-SHA256 with a random salt. The result is Base64 of salt (16 bytes), IV (12 bytes)
 * and the ciphertext with its tag, so the same key string decrypts it on any device.
 */
public class CipherUtil {

    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final int KEY_BITS = 256;
    private static final int ITERATIONS = 10000;

    /**
     * Shared by all calls; each encrypt draws a new salt and IV from it, so encrypting the same
     * text twice gives different output.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String plainText, String key) {
        try {
            byte[] salt = new byte[SALT_LENGTH];
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(salt);
            RANDOM.nextBytes(iv);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A fresh IV per call is required by GCM, which must never reuse an IV under the same
            // key.
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(key, salt), new GCMParameterSpec(TAG_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            // Layout: bytes 0-15 are the salt, 16-27 the IV, the rest ciphertext plus a 16-byte
            // tag. For example, "hi" encrypts to 2+16 bytes, 46 bytes in all, which is 64 Base64
            // characters.
            ByteBuffer buffer = ByteBuffer.allocate(SALT_LENGTH + IV_LENGTH + cipherText.length);
            buffer.put(salt).put(iv).put(cipherText);
            return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypt failed -> " + e.getMessage(), e);
        }
    }

    /**
     * Surrounding whitespace (such as the line breaks a file reader adds) is ignored.
     *
     * @throws IllegalArgumentException when the text is not something encrypt produced with this
     *                                  key, or was altered
     */
    public static String decrypt(String cipherText, String key) {
        byte[] data = Base64.decode(cipherText.trim(), Base64.NO_WRAP);
        // Needs at least 16 salt + 12 IV + 16 tag = 44 bytes; anything shorter cannot hold even an
        // empty message.
        if (data.length < SALT_LENGTH + IV_LENGTH + TAG_BITS / 8) {
            throw new IllegalArgumentException("decrypt failed -> data too short");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        // Everything after byte 28 is ciphertext with the tag at its end, as encrypt wrote it.
        byte[] encrypted = new byte[data.length - SALT_LENGTH - IV_LENGTH];
        buffer.get(salt).get(iv).get(encrypted);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(key, salt), new GCMParameterSpec(TAG_BITS, iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // A wrong key or an altered byte fails the GCM tag check here, so no partial plaintext
            // is returned.
            throw new IllegalArgumentException("decrypt failed -> " + e.getMessage(), e);
        }
    }

    private static SecretKeySpec deriveKey(String key, byte[] salt) throws GeneralSecurityException {
        // The 10000 PBKDF2 iterations run on every encrypt and decrypt, because no derived key is
        // cached.
        KeySpec spec = new PBEKeySpec(key.toCharArray(), salt, ITERATIONS, KEY_BITS);
        byte[] encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(encoded, "AES");
    }
}
