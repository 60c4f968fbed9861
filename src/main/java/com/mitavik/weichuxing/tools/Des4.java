/*
 * Encrypts and decrypts strings with DES and Base64 without padding; encode uses the class's fixed
 * key, decode takes the key from its caller, and both return null on any failure.
 */
package com.mitavik.weichuxing.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * DES加密解密算法
 */
public class Des4 {
    // 加密 key
    private static String KEY = "CHANGEME";

    private static byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0};

    // 加密
    public static String encode(String text) {
        try {
            String rsEncoded = null;
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // Plain text becomes bytes through the platform default charset, so decode's new
            // String must run under the same charset to round-trip.
            byte[] encryptedData = cipher.doFinal(text.getBytes());
            rsEncoded = Base64.encodeToString(encryptedData, Base64.NO_PADDING);
            return rsEncoded;
        } catch (Exception e) {
            return null;
        }
    }

    // 解密
    public static String decode(String edText, String m_sKey) {

        try {
            String rsDecoded = null;
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec(m_sKey.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);


            // Expects the unpadded Base64 that encode produces; malformed input or a wrong key
            // throws, and the method yields null.
            byte[] encryptedData = Base64.decode(edText, Base64.NO_PADDING);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            rsDecoded = new String(decryptedData);
            return rsDecoded;
        } catch (Exception e) {
            return null;
        }
    }

}
