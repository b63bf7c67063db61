/*
 * Static string helpers: MD5 hex digests, mobile-number checks and masking, and regex detection
 * and removal of punctuation and of characters outside the Basic Multilingual Plane. It also maps
 * names to colour resources, URL-encodes and decodes, escapes non-printable characters, and
 * compares version-style strings. compare relies on checkNum and subSplit to break each
 * dot-separated segment into number and non-number pieces. No state changes between calls, and the
 * two regex fields are compiled again on every use.
 */
package cn.gov.mivatra.utils;

import cn.gov.mivatra.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字串增强方法
 */
public class StringUtils {

    /**
     * Emoji表情正则
     */
    private static String emoji = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
    /**
     * 标题中需过滤的特殊字符
     */
    private static String symbol = "[~!@#$%^&*()_+`={}:\"<>?;',./·【】｛｝：“”《》？，。、；’—！￥…（）-]";

    /**
     * 获取32位的MD5编码
     */
    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            // A null str throws NullPointerException here. If the MD5 algorithm is unavailable,
            // the process exits.
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuilder md5StrBuff = new StringBuilder();
        for (byte aByteArray : byteArray) {
            // 0xFF & widens the byte without sign extension, and a one-digit result gets a leading
            // zero: byte 0x0a gives "0a", not "a". With 16 digest bytes the result is 32
            // characters.
            if (Integer.toHexString(0xFF & aByteArray).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & aByteArray));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & aByteArray));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * 判断电话号码的合法性
     */
    public static boolean isPhoneNumber(String phoneNum) {
        boolean isValid = false;
        if (CheckUtils.isEmptyStr(phoneNum)) {
            return isValid;
        }
        // Only 11-character strings reach the pattern, which then checks the prefix. For example,
        // "13812345678" matches 13\d{9}, while "15412345678" fails because 15 must not be followed
        // by 4.
        if (phoneNum.length() != 11) {
            return false;
        }
        String expression = "13\\d{9}|14[5789]\\d{8}|15[^4]\\d{8}|17[0135678]\\d{8}|18\\d{9}|16\\d{9}";
        isValid = phoneNum.matches(expression);
        return isValid;
    }

    /**
     * 电话号码长度的合法性
     */
    public static boolean checkPhoneNumberLen(String phoneNum) {
        boolean isValid = false;
        if (CheckUtils.isEmptyStr(phoneNum)) {
            return isValid;
        }
        // Checks length only: any 11-character string passes, digits or not. Inputs that
        // CheckUtils.isEmptyStr reports as empty return false.
        if (phoneNum.length() == 11) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 是否包含标点等一般符号
     */
    public static boolean hasSymbol(String content) {
        // find() succeeds on the first character from the symbol class anywhere in content. A null
        // content throws NullPointerException from the matcher.
        Pattern pattern = Pattern.compile(symbol);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * 过滤非法特殊字符串
     */
    public static String filterSymbol(String str) {
        if (!CheckUtils.isEmptyStr(str)) {
            // Removes every character in the symbol class. The trailing '-' in that class is
            // literal because it sits last. Inputs that CheckUtils.isEmptyStr reports as empty are
            // returned unchanged.
            return str.replaceAll(symbol, "");
        } else {
            return str;
        }
    }

    /**
     * 是否有emoji表情
     */
    public static boolean hasEmoji(String content) {
        // The emoji class uses escaped surrogate pairs, which java.util.regex reads as the code
        // point range U+10000 to U+10FFFF, plus the lone-surrogate range. Characters inside the
        // Basic Multilingual Plane are never matched.
        Pattern pattern = Pattern.compile(emoji);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * 过滤emoji表情
     */
    public static String filterEmoji(String str) {
        if (!CheckUtils.isEmptyStr(str)) {
            // Strips every supplementary character and lone surrogate matched by the emoji class.
            // Empty input passes through, as in filterSymbol.
            return str.replaceAll(emoji, "");
        } else {
            return str;
        }
    }

    /**
     * 计算发送人姓名的高亮背景色
     */
    public static int calcNameColor(String sign) {
        // Null returns 0, which is not one of the colour resource ids below.
        if (sign == null) {
            return 0;
        }
        // XORs all bytes of the string in the default charset and uses the low three bits to pick
        // one of eight colours. For example, "ab" gives 0x61 ^ 0x62 = 0x03, which selects
        // colorSendName3. An empty string leaves b at 0 and gets colorSendName.
        byte[] signBytes = sign.getBytes();
        byte b = 0;
        for (byte signByte : signBytes) {
            b = (byte) (b ^ signByte);
        }
        // b & 7 yields 0 to 7 even when b is negative, so the default branch handles only 0.
        switch (b & 7) {
            case 1:
                return R.color.colorSendName1;
            case 2:
                return R.color.colorSendName2;
            case 3:
                return R.color.colorSendName3;
            case 4:
                return R.color.colorSendName4;
            case 5:
                return R.color.colorSendName5;
            case 6:
                return R.color.colorSendName6;
            case 7:
                return R.color.colorSendName7;
            default:
                return R.color.colorSendName;
        }
    }

    /**
     * Form-encodes with UTF-8, so spaces become '+' and '中' becomes %E4%B8%AD. Any exception,
     * including one from a null input, yields an empty string.
     */
    public static String getUTF8(String context) {
        String str = "";
        try {
            str = URLEncoder.encode(context, "utf-8");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Reverses getUTF8: '+' decodes to a space and %XX sequences to UTF-8 bytes. A malformed
     * escape such as a lone '%' throws IllegalArgumentException, which is swallowed and gives an
     * empty string.
     */
    public static String parseUTF8(String context) {
        String str = "";
        try {
            str = URLDecoder.decode(context, "utf-8");
        } catch (Exception e) {
        }
        return str;
    }

    public static String encodeHeadInfo(String headInfo) {
        StringBuffer unicode = new StringBuffer();
        int c_length = headInfo.length();
        for (int i = 0; i < c_length; i++) {
            char c = headInfo.charAt(i);
            if ((c > 31) && (c < 127)) {
                unicode.append(c);
            } else {
                unicode.append(String.format("\\u%04x", (int) c));
            }
        }
        return unicode.toString();
    }

    /**
     * 字符串比较， 以"."分割字段, 逐段比较
     */
    public static int compare(String varLeft, final String varRight) {

        int ret = 0;
        // Returns negative, zero or positive, and a null varLeft throws NullPointerException. For
        // "1.10" vs "1.9", the first segments tie, then 10 - 9 > 0 gives 1, so numbers compare by
        // value, not as text.
        if (varLeft.equals(varRight)) {
            return 0;
        } else {
            String[] left = varLeft.split("\\.");
            String[] right = varRight.split("\\.");
            int idx = left.length > right.length ? (right.length) : (left.length);

            for (int i = 0; i < idx; i++) {
                // Segments that are both numbers compare by value. Digit runs beyond int range
                // make Integer.parseInt throw NumberFormatException.
                if (checkNum(left[i]) && checkNum(right[i])) {
                    if ((ret = (Integer.parseInt(left[i]) - Integer.parseInt(right[i]))) != 0) {
                        return ret > 0 ? 1 : -1;
                    }
                    continue;
                }
                // Other segments are split into number and non-number pieces. For "2b" vs "2a"
                // this gives [2, b] and [2, a]: the 2s tie, then "b".compareTo("a") returns 1.
                final String[] l = subSplit(left[i]);
                final String[] r = subSplit(right[i]);
                final int h = l.length > r.length ? (r.length) : (l.length);
                for (int j = 0; j < h; j++) {
                    final boolean leftIsNum = checkNum(l[j]);
                    final boolean rightIsNum = checkNum(r[j]);
                    if (leftIsNum && rightIsNum) {
                        if ((ret = (Integer.parseInt(l[j]) - Integer.parseInt(r[j]))) != 0) {
                            return ret > 0 ? 1 : -1;
                        }
                    } else if (!leftIsNum && !rightIsNum) {
                        if (!l[j].equals(r[j])) {
                            // Unlike the numeric branches, this returns String.compareTo's raw
                            // difference, which can be any nonzero int, not just 1 or -1.
                            return l[j].compareTo(r[j]);
                        } else {
                            continue;
                        }
                    } else {
                        // A number piece sorts before a non-number piece.
                        return leftIsNum ? -1 : 1;
                    }
                }
                // If all shared pieces tie, the segment with more pieces is larger.
                if (l.length != r.length) {
                    return l.length > r.length ? 1 : -1;
                }
            } // end of for..
            // If all shared segments tie, the version with more segments is larger, so
            // compare("1.2", "1.2.1") is -1.
            if (left.length != right.length) {
                return left.length > right.length ? 1 : -1;
            }
            return 0;
        }
    }

    /***
     * 判断一个字符串是不是一个数字
     */
    public static boolean checkNum(String st) {
        // Accepts an optional leading minus, at least one digit, and an optional dot with more
        // digits. So "3", "-3.5" and "3." pass, while "", ".5" and "a" fail.
        final String pattern = "-?[0-9]+\\.?[0-9]*";
        final Pattern p = Pattern.compile(pattern);
        final Matcher m = p.matcher(st);
        return m.matches();
    }

    /***
     * 在非数字的左右添加分隔符，分割字符串，处理"."
     */
    public static String[] subSplit(String str) {
        final StringBuilder bf = new StringBuilder();

        for (int i = 0; i < str.length(); i++) {
            // Each non-digit is wrapped in '|' markers; splitting on runs of '|' leaves digit runs
            // and single non-digits as pieces. A leading non-digit leaves an empty first element:
            // "a1" gives ["", "a", "1"].
            if (!Character.isDigit(str.charAt(i))) {
                bf.append("|").append(str.charAt(i)).append("|");
            } else {
                bf.append(str.charAt(i));
            }
        }

        return bf.toString().split("\\|+");
    }
    
    /**
     * 手机号中间四位*处理
     *
     */
    public static String changPhoneNumber (String phone) {
    	StringBuffer desEating = new StringBuffer();	
		String asteriskStr = "****";
		// Only strings longer than 10 characters are masked; shorter ones give "". Characters 3 to
		// 6 become "****" and anything past index 10 is dropped, so "13812345678" gives
		// "138****5678". A null phone throws NullPointerException.
		if (phone.length() > 10) {
			desEating.append(phone.substring(0, 3));
			String str = phone.substring(3, 7);
			// Replacing str with itself as the target yields asteriskStr whatever the four
			// characters were.
			desEating.append(str.replace(str, asteriskStr));
			desEating.append(phone.substring(7, 11));
		} else {
			return "";
		}
		return desEating.toString();
    }
    
}
