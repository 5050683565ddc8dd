/*
 * Triple-DES string encryption: encrypt turns UTF-8 text into 3DES/ECB/PKCS5 ciphertext and
 * Base64-encodes it, and decrypt reverses both steps. Both use the shared static key. Any
 * exception inside encrypt or decrypt is printed and becomes a null return.
 */
package com.teldelio.user.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DesUtils {
    /**
     * Shared and mutable: every encrypt and decrypt call reads it at call time, and DESedeKeySpec
     * needs at least 24 bytes from it.
     */
    public static String key = "REPLACE_WITH_24_BYTE_KEY";

    public static String decrypt(String str) {
        try {
            byte[] decrypted = desDecrypt(key.getBytes(), Base64.decode(str,
                    Base64.DEFAULT));
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String encrypt(String str) {
        try {
            return Base64.encodeToString(
                    desEncrypt(key.getBytes(), str.getBytes("UTF-8")),
                    Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 3DES 加密
     */
    public static byte[] desEncrypt(byte[] keyByte, byte[] src)
            throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(keyByte);
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(
                keySpec);

        // PKCS5 padding always adds 1 to 8 bytes, so a 5-byte input becomes 8 bytes of ciphertext
        // and an 8-byte input becomes 16.
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(src);
    }

    /**
     * 3des解密
     */
    public static byte[] desDecrypt(byte[] keyByte, byte[] src)
            throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(keyByte);
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(
                keySpec);
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(src);
    }
}
