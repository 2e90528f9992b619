/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding. Text is UTF-8 and the
 * ciphertext is carried as Base64. Both directions build the same key from the fixed key string
 * and use the same fixed IV, so decode only reverses what encode produced with these constants.
 */
package com.belnevia.jslibrary;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加解密（DESede/CBC/PKCS5Padding，UTF-8，结果Base64），供网页端的 des3Encode/des3Decode 使用。
 */
public class Des3 {

    private final static String secretKey = "solrifen-shtyxy-des3-key";
    /**
     * A DESede CBC IV must be 8 bytes, which this 8-character ASCII string gives.
     */
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv.getBytes(encoding)));
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(iv.getBytes(encoding)));
        // DEFAULT decoding reads the single-line NO_WRAP output of encode.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, encoding);
    }

    private static Key key() throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and uses the first 24; fewer bytes throw
        // InvalidKeyException.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        return SecretKeyFactory.getInstance("desede").generateSecret(spec);
    }
}
