/*
 * Date and duration helpers built on SimpleDateFormat and Calendar in the default time zone and
 * locale. Inputs come in three units: yyyyMMdd strings, epoch milliseconds, and epoch seconds that
 * are multiplied by 1000 first. format turns a past time into a relative phrase through the
 * toSeconds to toYears chain. getTimeDisplay, getTimeDisplay2 and getTimeState compare day, month
 * and year against now and against now minus one day. No formatter is kept in a field; each method
 * builds its own.
 */
package cn.gov.mivatra.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * These are the sizes of each unit in milliseconds. ONE_MINUTE and ONE_DAY set the thresholds
     * in format and the one-day shift in the day checks.
     */
    private static final long ONE_SECOND = 1000L;
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;
    /**
     * These are suffixes that format appends to a count, as in 5 + ONE_MINUTE_AGO.
     */
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 得到当天日期(yyyyMMdd)
     */
    public static String getToday() {
        Date date = new Date();
        long currentTime = date.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // DateFormat.format accepts a Number as epoch milliseconds, so the boxed long is formatted
        // like a Date.
        return format.format(currentTime);
    }

    /**
     * 获取指定日期是对应星期的第几天（星期天为1，星期一为2，......，星期六为7）
     * dateString：指定日期 格式 "yyyyMMdd"
     */
    public static int getWeek(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        try {
            // On any parse failure, null included, the exception is printed and c keeps the
            // current time, so today's day of week is returned. The parser is lenient by default,
            // so out-of-range digits roll over instead of failing.
            c.setTime(sdf.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将数字字串格式的秒数转为格式化时间字串
     * numTimeStr: 为空时，返回空;  否则转为"yyyy-MM-dd  HH:mm"
     */
    public static String getFormatNumTime(String numTimeStr) {
        if (!CheckUtils.isEmptyStr(numTimeStr)) {
            Long numTime = Long.valueOf(numTimeStr);
            // The string holds seconds, hence * 1000, and non-numeric text makes Long.valueOf
            // throw NumberFormatException. The pattern puts two spaces between date and time.
            Date date = new Date(numTime * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            return sdf.format(date);
        }
        return "";
    }

    /**
     * 用户获取指定日期的前一天
     * dateString：指定日期 格式 "yyyyMMdd"
     */
    public static String getPreDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        try {
            // Only ParseException is caught, so a null dateString propagates. After a failed
            // parse, the result is the day before today.
            c.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add also rolls the month and year back, so the first day of a month yields the
        // last day of the month before.
        c.add(Calendar.DATE, -1);
        return sdf.format(c.getTime());
    }

    /**
     * 使用yyyyMMdd格式的时间字符串，获取其中的日期年，月，日信息
     *
     * @param dateString：yyyyMMdd格式的时间字符串
     * @return int[]：依次为年，月，日组成的int数组
     */
    public static int[] getYear_Month_DayFromDateString(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int[] yearMonthDay = new int[3];
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is stored as 0 in yearMonthDay[1]. A failed
        // parse yields today's parts.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        yearMonthDay[0] = year;
        yearMonthDay[1] = month;
        yearMonthDay[2] = day;
        return yearMonthDay;
    }

    /**
     * 获取当前时间中年份
     *
     * @param timestamps：毫秒（未使用）
     */
    public static String getYear(long timestamps) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date();
        String year = format.format(date);
        return year;
    }

    /**
     * 格式化输出：yyyy/MM/dd
     *
     * @param timestamps：毫秒
     */
    public static String formatYMD(long timestamps) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(timestamps));
    }

    /**
     * 格式化：精确到分钟
     */
    public static String formatYMDHM(long timestamps) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(timestamps));
    }

    /**
     * 格式化服务器的时间(秒)
     *
     * @param timestamps：秒
     */
    public static String format(long timestamps) {
        String result;
        // The seconds are formatted and then parsed back with the same pattern, giving the same
        // instant to the second. The parsed Date is what the difference below uses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        String date = simpleDateFormat.format(new Date(timestamps * 1000));
        Date oldTime = null;
        try {
            oldTime = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == oldTime) {
            return date;
        }
        //设置当前时间
        Date newTime = new Date();
        // A future timestamp gives a negative diff, which lands in the first branch and is clamped
        // to "1秒前".
        long diff = newTime.getTime() - oldTime.getTime();
        if (diff < ONE_MINUTE) {//不到1分钟(单位 秒)
            long s = toSeconds(diff);
            s = (s <= 0) ? 1 : s;
            result = s + ONE_SECOND_AGO;
        } else if (diff < 45 * ONE_MINUTE) {//不到45分钟(单位 分)
            long m = toMinutes(diff);
            m = (m <= 0) ? 1 : m;
            result = m + ONE_MINUTE_AGO;
        } else if (diff < ONE_DAY) {//不到1天(单位 小时)
            long h = toHours(diff);
            h = (h <= 0) ? 1 : h;
            result = h + ONE_HOUR_AGO;
        } else if (diff < 2 * ONE_DAY) {//昨天
            result = "昨天";
        } else if (diff < 30 * ONE_DAY) {//不到1个月(单位 天)
            long d = toDays(diff);
            d = (d <= 0) ? 1 : d;
            result = d + ONE_DAY_AGO;
        } else if (diff < 336 * ONE_DAY) {//不到336天(单位 月)
            long m = toMonths(diff);
            m = (m <= 0) ? 1 : m;
            result = m + ONE_MONTH_AGO;
        } else {//更早(单位 年)
            // Years are counted as 360 days through toMonths. For example, 340 days gives 11
            // months and 0 years, which is then clamped to 1.
            long y = toYears(diff);
            y = (y <= 0) ? 1 : y;
            result = y + ONE_YEAR_AGO;
        }
        return result;
    }


    /**
     * 视频时长
     *
     * @param timestamps：毫秒
     */
    public static String getShowTime(long timestamps) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamps);
        SimpleDateFormat sdf;
        // From one hour up, hours, minutes and seconds come from integer division: 3725000 ms
        // gives minute 62 and "01:02:05". Hours are not capped at 24.
        long minute = timestamps / ONE_MINUTE;
        if (minute >= 60) {
            return String.format("%02d:%02d:%02d", minute / 60, minute % 60, timestamps / 1000 % 60);
        } else {
            // Below an hour, the duration is formatted as a clock time with the hour field
            // replaced by the literal "00". For example, 125000 ms gives "00:02:05".
            sdf = new SimpleDateFormat("00:mm:ss");
        }
        return sdf.format(c.getTime());
    }

    /**
     * 评论时间格式(传入时间为秒)
     *
     * @param timestamps：秒
     */
    public static String getTimeDisplay(long timestamps) {
        Calendar cNow = Calendar.getInstance();
        cNow.setTimeInMillis(System.currentTimeMillis());
        Calendar cThen = Calendar.getInstance();
        cThen.setTimeInMillis(timestamps * 1000);
        Calendar cYesterday = Calendar.getInstance();
        cYesterday.setTimeInMillis(System.currentTimeMillis() - ONE_DAY);

        // Minutes count whole-minute boundaries crossed, so 10 s across a minute mark counts as 1,
        // and epoch minutes fit in an int. Future times give m < 1 and "刚刚".
        int m = (int) (cNow.getTimeInMillis() / ONE_MINUTE) - (int) (cThen.getTimeInMillis() / ONE_MINUTE);
        if (m < 1) {
            return "刚刚";
        } else if (m < 60) {
            return m + "分钟前";
        }
        int nowDay = geDayInt(cNow);
        int thenDay = geDayInt(cThen);
        int yesterdayDay = geDayInt(cYesterday);
        int nowMonth = getMonthInt(cNow);
        int thenMonth = getMonthInt(cThen);
        int yesterdayMonth = getMonthInt(cYesterday);
        int nowYear = geYearInt(cNow);
        int thenYear = geYearInt(cThen);
        int yesterdayYear = geYearInt(cYesterday);

        // Past the first hour, day, month and year equality picks today, yesterday (the date of
        // now minus 24 hours), or a month-day form without the year.
        if (nowDay == thenDay && nowMonth == thenMonth && nowYear == thenYear) {
            SimpleDateFormat sdf = new SimpleDateFormat("今天HH:mm");
            return sdf.format(cThen.getTimeInMillis());
        } else if (yesterdayDay == thenDay && yesterdayMonth == thenMonth && yesterdayYear == thenYear) {
            SimpleDateFormat sdf = new SimpleDateFormat("昨天HH:mm");
            return sdf.format(cThen.getTimeInMillis());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
            return sdf.format(cThen.getTimeInMillis());
        }
    }

    /**
     * 评论时间格式(传入时间为秒)
     *
     * @param timestamps：秒
     */
    public static String getTimeDisplay2(long timestamps) {
        Calendar cNow = Calendar.getInstance();
        cNow.setTimeInMillis(System.currentTimeMillis());
        Calendar cThen = Calendar.getInstance();
        cThen.setTimeInMillis(timestamps * 1000);
        Calendar cYesterday = Calendar.getInstance();
        cYesterday.setTimeInMillis(System.currentTimeMillis() - ONE_DAY);

        int nowDay = geDayInt(cNow);
        int thenDay = geDayInt(cThen);
        int yesterdayDay = geDayInt(cYesterday);
        int nowMonth = getMonthInt(cNow);
        int thenMonth = getMonthInt(cThen);
        int yesterdayMonth = getMonthInt(cYesterday);
        int nowYear = geYearInt(cNow);
        int thenYear = geYearInt(cThen);
        int yesterdayYear = geYearInt(cYesterday);

        // This is the same day test as getTimeDisplay without the minute step, so any time on
        // today's date, even a later one, gives "今天".
        if (nowDay == thenDay && nowMonth == thenMonth && nowYear == thenYear) {
            return "今天";
        } else if (yesterdayDay == thenDay && yesterdayMonth == thenMonth && yesterdayYear == thenYear) {
            return "昨天";
        } else {
            // The newline puts the day on a second line under the month.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月\ndd日");
            return sdf.format(cThen.getTimeInMillis());
        }
    }

    /**
     * 毫秒转换为秒单位
     *
     * @param duration 时长 毫秒
     */
    private static long toSeconds(long duration) {
        // Each step divides the truncated result of the one before, so 5700000 ms gives 5700 s, 95
        // min and then 1 h. Months are 30 days, and years are 12 such months.
        return duration / ONE_SECOND;
    }

    /**
     * 毫秒转换成为 分单位
     *
     * @param duration 时长 毫秒
     */
    private static long toMinutes(long duration) {
        return toSeconds(duration) / 60L;
    }

    /**
     * 毫秒转换成为  小时单位
     *
     * @param duration 时长  毫秒
     */
    private static long toHours(long duration) {
        return toMinutes(duration) / 60L;
    }

    /**
     * 毫秒转换成为  天单位
     *
     * @param duration 时长  毫秒
     */
    private static long toDays(long duration) {
        return toHours(duration) / 24L;
    }

    /**
     * 毫秒转换成为  月单位
     *
     * @param duration 时长  毫秒
     */
    private static long toMonths(long duration) {
        return toDays(duration) / 30L;
    }

    /**
     * 毫秒转换成为  年单位
     *
     * @param duration 时长  毫秒
     */
    private static long toYears(long duration) {
        return toMonths(duration) / 12L;
    }


    /**
     * 毫秒转化为 分:秒
     *
     * @param ms：毫秒
     */
    public static String toTime(int ms) {
        // Minutes are not wrapped at 60: 3725000 ms gives "62:05". The int argument limits input
        // to about 24.8 days.
        int second = ms / 1000;
        int m = second / 60;
        int s = second % 60;
        return String.format("%02d:%02d", m, s);
    }


    /**
     * 获取时间戳（毫秒）状态
     *
     * @param timestamps：毫秒
     */
    public static String getTimeState(long timestamps) {
        Calendar cNow = Calendar.getInstance();
        cNow.setTimeInMillis(System.currentTimeMillis());
        Calendar cThen = Calendar.getInstance();
        // Unlike getTimeDisplay2, the timestamp here is already in milliseconds; the day test is
        // the same.
        cThen.setTimeInMillis(timestamps);
        Calendar cYesterday = Calendar.getInstance();
        cYesterday.setTimeInMillis(System.currentTimeMillis() - ONE_DAY);

        int nowDay = geDayInt(cNow);
        int thenDay = geDayInt(cThen);
        int yesterdayDay = geDayInt(cYesterday);
        int nowMonth = getMonthInt(cNow);
        int thenMonth = getMonthInt(cThen);
        int yesterdayMonth = getMonthInt(cYesterday);
        int nowYear = geYearInt(cNow);
        int thenYear = geYearInt(cThen);
        int yesterdayYear = geYearInt(cYesterday);

        if (nowDay == thenDay && nowMonth == thenMonth && nowYear == thenYear) {
            return "今天";
        } else if (yesterdayDay == thenDay && yesterdayMonth == thenMonth && yesterdayYear == thenYear) {
            return "昨天";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月\ndd日");
            return sdf.format(cThen.getTimeInMillis());
        }
    }

    private static int geDayInt(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private static int getMonthInt(Calendar c) {
        // The month is zero-based, but callers only test equality, so the offset has no effect.
        return c.get(Calendar.MONTH);
    }

    private static int geYearInt(Calendar c) {
        return c.get(Calendar.YEAR);
    }

    /**
     * @param timeStamp 时间戳（毫秒）
     * @param format 格式化时间，为空时使用 "yyyy-MM-dd HH:mm:ss"
     * @return 返回格式化之后的时间
     */
    public static String timeStamp2Date(long timeStamp, String format) {
        String format2 = "yyyy-MM-dd HH:mm:ss";
        // A null or empty format falls back to the default pattern. An invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        if (format == null || format.isEmpty()) {
            format2 = "yyyy-MM-dd HH:mm:ss";
        } else {
            format2 = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format2);
        String result = sdf.format(
                new Date(timeStamp));
        return result;
    }
    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String formatYMDHMS2(long timestamps) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timestamps));
    }
}
