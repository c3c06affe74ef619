package com.brilalin.bizplay.collabo.comm.util;

import android.util.Base64;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.sws.comm.debug.PrintLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 암호화 유틸.
 * Keys come from the caller (the stored encrypt key, or a key the server returned), except in
 * {@link #aesEncodeWithCurrentTime}, which uses the common AES-256 key and IV of pass_key.json.
 * Every result is Base64 text without line breaks.
 */
public class AES256Util {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private AES256Util() {
    }

    /**
     * Makes the AES-256 key that goes with a key string: the SHA-256 digest of its UTF-8 bytes.
     * The same string always gives the same key.
     */
    public static SecretKey generateSecretKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /**
     * Encrypts plainText with the key made from key by {@link #generateSecretKey}. A new random
     * IV is used each time and comes first in the result: Base64(IV 16 bytes + cipher text).
     */
    public static String encrypt(String plainText, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, generateSecretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Encrypts "value|yyyyMMddHHmmss" (the device's current time) with the common AES-256 key
     * and IV of pass_key.json. Returns null when the key is missing or encryption fails.
     */
    public static String aesEncodeWithCurrentTime(String value) {
        try {
            PassDataItem item = ReadJsonFileUtil.getCommonAes256Item(Collabo.getInstance());
            if (item == null) {
                PrintLog.printErrorLog("AES256Util", "no common aes256 key");
                return null;
            }

            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
            String plainText = value + "|" + time;

            // ivKey holds the decoded IV only when pass_key.json marks it as Base64.
            byte[] iv = item.getIvKey().length > 0 ? item.getIvKey() : item.getIv().getBytes(StandardCharsets.UTF_8);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(item.getKey().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            PrintLog.printException(AES256Util.class.getCanonicalName(), e);
            return null;
        }
    }

    /** Reverses {@link #encrypt}: Base64(IV 16 bytes + cipher text) back to the plain text. */
    public static String decrypt(String encrypted, String key) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, generateSecretKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
