/*
 * Converts strings to and from the server's forms using fixed UTF-8 bytes, so the result does not
 * depend on the device's default charset.
 */
package com.drarinor.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 与服务器约定的编码：金额、支付渠道、余额用 encode/decode（UTF-8 的 Base64），
 * 密码用 encrypt（UTF-8 的 SHA-256，小写十六进制）。
 */
public class CryptoUtils {

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline; for example, "1" becomes
        // "MQ==".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads each byte to two lowercase hex digits and prints negative bytes
                // unsigned, so 0x0a gives "0a", -1 gives "ff", and the result is always 64
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
