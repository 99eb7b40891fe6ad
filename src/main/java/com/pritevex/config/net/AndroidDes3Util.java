/*
 * decode turns Base64 ciphertext into UTF-8 text with a key and IV fixed in the class. Null or
 * empty input returns null at once. Any Base64, key or cipher failure is rethrown as
 * IllegalStateException.
 */
package com.pritevex.config.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（DESede/CBC/PKCS5Padding）解密签名接口回复的 data（Base64）。
 */
public class AndroidDes3Util {
    private static final String SECRET_KEY = "pritevexpptapp2024secret";
    private static final String IV = "20240601";

    /** 空串或 null 返回 null */
    public static String decode(String encryptText) {
        if (encryptText == null || encryptText.isEmpty()) {
            return null;
        }
        try {
            // DESedeKeySpec uses the first 24 key bytes as the three DES keys.
            DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // The IV must be exactly 8 bytes, the DES block size, or init throws.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // With a wrong key or damaged data, doFinal usually fails on the padding check.
            byte[] plain = cipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
