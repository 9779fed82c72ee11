/*
 * Hashes a byte array with MD5 and returns the digest as text.
 */
package com.mr.xie.mybaselibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * MD5 of the bytes as 32 lowercase hex digits.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // Each byte gives two hex digits, high nibble first. The & 0xf drops the sign
                // bits, so byte -1 (0xff) becomes "ff" and not a negative digit.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is rethrown unchecked rather
            // than handed to callers.
            throw new IllegalStateException(e);
        }
    }
}
