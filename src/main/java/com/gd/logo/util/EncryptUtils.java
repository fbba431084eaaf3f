package com.gd.logo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digests of secrets, so a password is sent and kept only as its SHA-256 hash.
 */
public class EncryptUtils {

    /** The lowercase hex SHA-256 digest of the text's UTF-8 bytes. */
    public static String encrypt(String text) {
        try {
            // UTF-8 bytes give the same hash on every device, whatever its default charset.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and prints negative bytes unsigned: 10 gives "0a" and -1
                // gives "ff", for 64 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
