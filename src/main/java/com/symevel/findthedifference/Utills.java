/*
 * Encrypts bytes to Base64 text and decrypts raw cipher bytes back to a string. Both directions
 * use the same AES setup, which is built again on every call.
 */
package com.symevel.findthedifference;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the key bytes zero-padded or cut to 16 bytes. Each method returns ""
 * when the cipher fails, for example on a wrong key.
 */
public class Utills {
    private static Cipher cipher(int mode, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf pads a short key with zero bytes and drops any bytes past the 16th. A
        // 9-byte key becomes 16 bytes ending in 7 zeros, and a 20-byte key keeps only its first 16
        // bytes.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return cipher;
    }

    public static String encode(byte[] key, byte[] data) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data), Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    public static String decode(byte[] key, byte[] data) {
        try {
            // Takes the cipher bytes themselves, not Base64 text, and builds the string with the
            // platform's default charset.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data));
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
