/*
 * Hashes text with MessageDigest and writes the 16-byte digest as 32 hex digits; getMD5 is the
 * same call under another name.
 */
package com.lanririo.driver.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string's UTF-8 bytes.
 */
public class MD5 {

    public static String Md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0 to 255 and %02x pads to two digits, so
                // byte -1 becomes "ff" and 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected; it is rethrown as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5(String str) {
        return Md5(str);
    }
}
