/*
 * Turns a millisecond timestamp into a Chinese relative-time label by measuring the seconds
 * between it and the current clock. Under an hour it gives minutes, up to a day hours and minutes,
 * then "yesterday" or "the day before" with the clock time, and otherwise a yyyy-MM-dd date.
 */
package cn.gov.mivatra.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static Calendar calendar = Calendar.getInstance();

    private static final long ONE_MINUTE = 60; // 一分钟
    private static final long ONE_HOUR = 3600; // 一小时
    private static final long ONE_DAY = 86400; // 一天


    /**
     * 几分钟前 / 几小时几分钟前 / 昨天几点几分 / 前天几点几分 / yyyy-MM-dd
     *
     * @param time time是毫秒
     */
    public static String fromToday(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date now1 = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now1);
        long here = now1.getTime() / 1000;  // time毫秒转 秒
        Date now = new Date();
        long begin = now.getTime() / 1000;
        // Both values are truncated to whole seconds before subtracting, so the gap is in seconds,
        // matching the constants.
        long distance = begin - here;

        // Both bounds are inclusive: exactly 3600 seconds gives "60分钟前".
        if (distance <= ONE_HOUR) {
            return distance / ONE_MINUTE + "分钟前";
        }

        if (distance <= ONE_DAY) {  // 今天
            // For example, 5400 seconds gives 5400/3600 = 1 hour and 5400%3600/60 = 30 minutes,
            // which is "1小时30分钟前".
            return distance / ONE_HOUR + "小时" + distance % ONE_HOUR / ONE_MINUTE + "分钟前";
        }

        // Yesterday here means 24 to 48 hours elapsed, not the previous calendar day. The shown
        // hour and minute come from the timestamp itself.
        if (distance <= ONE_DAY * 2) {
            return "昨天" + calendar.get(Calendar.HOUR_OF_DAY) + "点" + calendar.get(Calendar.MINUTE) + "分";
        }

        if (distance <= ONE_DAY * 3) {
            return "前天" + calendar.get(Calendar.HOUR_OF_DAY) + "点" + calendar.get(Calendar.MINUTE) + "分";
        }

        return dateFormat.format(now1);

    }

}
