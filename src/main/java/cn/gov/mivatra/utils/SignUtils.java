/*
 * Builds a request signature from a parameter map.
 */
package cn.gov.mivatra.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序后拼成 k1=v1&k2=v2，取 MD5（小写十六进制）
 */
public class SignUtils {

    public static String getMD5SignStr(HashMap<String, String> params) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in natural string order, so {b=2, a=1} always
        // becomes "a=1&b=2" whatever order the HashMap uses. A null value appears as "null".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff gives each byte a value from 0 to 255, and %02x pads it to two
            // digits. The result is 32 lower-case characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
