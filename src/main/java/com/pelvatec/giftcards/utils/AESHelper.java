/*
 * Encrypts and decrypts UTF-8 text with a key string of any length. decrypt only undoes output
 * from encrypt made with the same key string, because both methods rebuild the cipher key from
 * that string.
 */
package com.pelvatec.giftcards.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC with the key hashed from a seed; the ciphertext is Base64 of the random IV followed
 * by the encrypted bytes.
 */
public class AESHelper {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String key, String text) throws Exception {
        // A fresh random IV on each call means the same key and text give different output every
        // time.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Output size is 16 IV bytes plus the padded ciphertext: a 5-byte text pads to one 16-byte
        // block, so 32 bytes are Base64-encoded.
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Reads the IV from the first 16 bytes and decrypts the rest; input that decodes to fewer
        // than 16 bytes makes the IvParameterSpec constructor throw.
        cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secret(String key) throws Exception {
        // SHA-256 always yields 32 bytes, which fixes the AES key size whatever the key string's
        // length.
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
