package com.brilalin.bizplay.collabo.comm.util;

import android.util.Base64;

import com.brilalin.bizplay.collabo.Collabo;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 암호화 (dbfi).
 * The key and IV are the dbfi AES-128 entry of pass_key.json; the result is Base64 text without
 * line breaks.
 */
public class AES128 {

    public AES128() {
    }

    /** Throws when pass_key.json has no dbfi AES-128 entry or encryption fails. */
    public String encrypt(String plainText) throws Exception {
        PassDataItem item = ReadJsonFileUtil.getDbfiAes128Item(Collabo.getInstance());
        if (item == null) {
            throw new IllegalStateException("no dbfi aes128 key");
        }

        // ivKey holds the decoded IV only when pass_key.json marks it as Base64.
        byte[] iv = item.getIvKey().length > 0 ? item.getIvKey() : item.getIv().getBytes(StandardCharsets.UTF_8);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(item.getKey().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
