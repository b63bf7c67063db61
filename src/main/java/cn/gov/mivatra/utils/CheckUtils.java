/*
 * Null-tolerant helpers for checking empty strings and lists and for stripping whitespace from a
 * string.
 */
package cn.gov.mivatra.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {
    /**
     * @description 去除字符串中所有空格、换行符、回车符、制表符 (中间带有空格也可以去得掉)
     * \s在正则表达式中为匹配任何空白字符 包括空格、制表符、换页符等等总之像空格的都能匹配
     * @param string
     * @return string
     */
    public static String replaceBlank(String string) {
        if (string != null) {
            // The pattern can match the empty string, but replaceAll still deletes every
            // whitespace run, so "a b\n" becomes "ab"; null input returns "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");//定义一个表达式，里面的意思是要去除的字符串
            Matcher m = p.matcher(string);//正则表达式获取匹配者
            string = m.replaceAll("");//用“”代替所有以上的字符
        } else {
            string = "";
        }
        return string;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmptyStr(String str) {

        // True for null, "" or exactly one space; a string of two spaces returns false.
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            if (" ".equals(str) || "".trim().equals(str)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isEmptyList(List list) {
        // A null list counts as empty, so callers can skip their own null check.
        if (list == null) {
            return true;
        }

        if (list.size() <= 0) {
            return true;
        } else {
            return false;
        }

    }

}
