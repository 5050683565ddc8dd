/*
 * Computes the MD5 digest of a string as lowercase hex, for request signatures.
 */
package com.teldelio.user.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures.
 */
public class SignUtils {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text (32 characters).
     */
    public static String md5hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // A negative byte is formatted as its unsigned value, so byte -1 becomes "ff" and
                // every byte gives exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
