/*
 * Encrypts and decrypts strings with AES, carrying the ciphertext as single-line Base64 text. The
 * UTF-8 bytes of the key string are used directly as the AES key, so their length must be 16, 24
 * or 32 bytes or cipher init throws. Both directions catch every exception, log it through
 * handleException and return null instead of throwing.
 */
package cn.gov.mivatra.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String TAG = AESUtils.class.getSimpleName();

    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;


    public static String encrypt(String key, String plainText) {
        try {
            Key secretKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // PKCS5 padding rounds the plaintext up to whole 16-byte blocks: a 5-byte text becomes
            // 16 bytes, which Base64 turns into 24 characters.
            byte[] bytes = cipher.doFinal(plainText.getBytes(CHARSET_UTF8));
            return base64Encode(bytes);
        } catch (Exception e) {
            handleException("encrypt", e);
            return null;
        }
    }

    public static String decrypt(String key, String cipherText) {
        try {
            // Malformed Base64 throws here, and a wrong key usually fails at doFinal; both are
            // caught and give null.
            byte[] bytes = base64Decode(cipherText);
            Key secretKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] plainBytes = cipher.doFinal(bytes);
            return new String(plainBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }

    public static String base64Encode(byte[] input) {
        // NO_WRAP keeps the output on one line, matching the flag used when decoding.
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    private static void handleException(String methodName, Exception e) {
        e.printStackTrace();
        Log.e(TAG, methodName + "---->" + e);
    }

}
