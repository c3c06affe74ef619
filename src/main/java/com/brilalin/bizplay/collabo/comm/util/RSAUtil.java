package com.brilalin.bizplay.collabo.comm.util;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Encryption of request payloads for the gateway: a payload is AES-encrypted with a fresh secret
 * key, and that key is RSA-encrypted with the server's public key (Base64 X.509).
 */
public class RSAUtil {

    /** RSA (PKCS#1) encryption of a text with a Base64 X.509 public key; Base64 result. */
    public static String encryptRSA(String plain, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * The JSON payload as {"ENC_KEY": RSA(secret key), "ENC_DATA": AES(payload)}, both Base64.
     */
    public static String encrypt(JSONObject payload, SecretKey secretKey, String publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        String data = Base64.encodeToString(cipher.doFinal(payload.toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        String encKey = encryptRSA(Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP), publicKey);
        return new JSONObject().put("ENC_KEY", encKey).put("ENC_DATA", data).toString();
    }
}
