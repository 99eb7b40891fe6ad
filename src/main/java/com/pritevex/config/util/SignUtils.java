/*
 * Turns a request timestamp and body into the signature string sent with a request; the network
 * tests show that a stale timestamp or a body other than the signed one gets the call rejected.
 */
package com.pritevex.config.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：md5(timestamp + body + key)，小写十六进制。
 */
public class SignUtils {
    private static final String SIGN_KEY = "pritevex-ppt-sign";

    public static String addSign(String timestamp, String body) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((timestamp + body + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x left-pads with zeros so a digest
            // with leading zero bytes still gives 32 characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
