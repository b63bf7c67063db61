/*
 * Turns statistics data into report parameters: URL-style escaping, a 31-bit string hash, random
 * alphanumeric strings, and a reflective dump of a Webdig's non-null fields.
 */
package com.dranovex.util;

import com.dranovex.entity.Webdig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计参数用的字符串工具
 */
public class StringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 字母数字和 @*_-./ 不变，其余字符（包括 "+"，查询值里它会被读成空格）按 UTF-8 编码，每个字节写成 %XX（如 "·" 得到 %C2%B7，"+" 得到 %2B）；null 得到 ""
     */
    public static String escape(Object value) {
        if (value == null) {
            return "";
        }
        String src = String.valueOf(value);
        StringBuilder sb = new StringBuilder(src.length() * 3);
        // Steps by code point, so a character stored as a surrogate pair is encoded as one
        // four-byte UTF-8 sequence instead of two broken halves.
        for (int i = 0; i < src.length(); i += Character.charCount(src.codePointAt(i))) {
            int c = src.codePointAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "@*_-./".indexOf(c) >= 0) {
                sb.appendCodePoint(c);
            } else {
                for (byte x : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", x & 0xFF));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 字符串散列，结果为正整数的十进制串
     */
    public static String WDHash(String value) {
        long hash = 0;
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                // Masking after each step keeps the value within 31 bits and non-negative. For
                // "ab" the value is 97, then 97*31+98 = 3105. Both null and "" give "0".
                hash = (hash * 31 + value.charAt(i)) & 0x7fffffffL;
            }
        }
        return String.valueOf(hash);
    }

    public static String getRandomString(int length) {
        // A length of 0 gives "", and a negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 统计对象中不为 null 的字段，字段名为键
     */
    public static Map<String, String> getFieldValue(Webdig webdig) {
        Map<String, String> map = new HashMap<>();
        if (webdig == null) {
            return map;
        }
        for (Field field : Webdig.class.getDeclaredFields()) {
            // Static fields do not belong to a single visit, so they are skipped.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed because Webdig's fields are private.
            field.setAccessible(true);
            try {
                Object value = field.get(webdig);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // 跳过无法读取的字段
            }
        }
        return map;
    }
}
