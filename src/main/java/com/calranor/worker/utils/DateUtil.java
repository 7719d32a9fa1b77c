/*
 * Converts millisecond timestamps into display strings in many patterns, and parses date strings
 * back into milliseconds. Most formatters share one shape: a null or zero input yields an empty
 * string, and otherwise a new SimpleDateFormat with Locale.CHINA formats the instant in the
 * device's default time zone. yesterDayAndToday compares calendar days as yyyy-MM-dd strings built
 * by toYDMSimple, getYestoryDate and getTodayDate. Its relative labels feed toSimple_time_dd and
 * toSimple_time_MM_dd. The parsing methods catch ParseException and print its trace rather than
 * rethrowing it.
 */
package com.calranor.worker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * HH is the 24-hour field, so an afternoon hour prints as 13 to 23, not 01 to 11; the same
     * holds for every pattern here that contains HH.
     */
    private static final String FULL_TIME_MAX_LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String FULL_TIME_LONG = "yyyy-MM-dd HH:mm";
    private static final String FULL_TIME_SHORT = "MM-dd HH:mm";
    private static final String FULL_TIME_YMD_SIMPLE = "yyyy-MM-dd";
    private static final String FULL_TIME_YMD = "yyyy/MM/dd";
    private static final String FULL_TIME_YEAR = "yyyy";
    private static final String FULL_TIME_MONTH = "MM";
    private static final String FULL_TIME_DAY = "dd";
    private static final String FULL_TIME_HOUR = "HH";
    private static final String FULL_TIME_MINUTE = "mm";
    private static final String HHDD = "HH:mm";
    /**
     * SimpleDateFormat treats only ASCII letters as pattern fields, so the Chinese unit characters
     * in this and the following patterns are copied into the output as literal text.
     */
    private static final String MONTYDAY = "MM月dd日";
    /**
     * YEARMONTY2 and YEARMONTY hold the same pattern, so toYEARMONTY and toYEARMONTY2 produce
     * identical strings.
     */
    private static final String YEARMONTY2 = "yyyy年MM月";
    private static final String YEARMONTYDAY = "yyyy年MM月dd日";
    private static final String YEARMONTY = "yyyy年MM月";

    /**
     * Zero is handled like null and gives an empty string, so the epoch instant itself can never
     * be formatted. Each call builds its own SimpleDateFormat, so no formatter instance is shared
     * between threads.
     */
    public static String toMONTYDAY(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(MONTYDAY,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    public static String toYEARMONTYDAY(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(YEARMONTYDAY,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    /**
     * Formats the current time as year, month, day with Chinese unit characters.
     */
    public static String getTodayYEARMONTYDAY() {
        // Unlike the toX methods there is no null or zero case here, because it always formats the
        // current instant.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(YEARMONTYDAY,
                Locale.CHINA);
        return sdf.format(date);
    }

    public static String toYEARMONTY(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(YEARMONTY,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    public static String toYEARMONTY2(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(YEARMONTY2,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    /**
     * Only the hour and minute are kept and the date is dropped, so two instants on different days
     * at the same minute give the same text.
     */
    public static String toHH_DD(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(HHDD,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    public static String toFull_Max_time(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_MAX_LONG,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    /**
     * Returns 昨天 or 今日 when time falls on yesterday or today, and otherwise the two-digit day of
     * the month followed by 日.
     */
    public static String toSimple_time_dd(Long time) {
        String day = "";
        if (time != null && time != 0) {
            // An empty string from yesterDayAndToday means neither label applied, which is why the
            // fallback below tests for exactly that value.
            day = yesterDayAndToday(time);
            if (day.equals("")) {
                SimpleDateFormat sdf = null;
                Date date = new Date(time);
                sdf = new SimpleDateFormat(FULL_TIME_DAY,
                        Locale.CHINA);
                day = sdf.format(date)+"日";
            }
        }
        return day;
    }


    /**
     * Same flow as toSimple_time_dd, but the fallback is month-dash-day with no year.
     */
    public static String toSimple_time_MM_dd(Long time) {
        String day = "";
        if (time != null && time != 0) {
            day = yesterDayAndToday(time);
            if (day.equals("")) {
                SimpleDateFormat sdf = null;
                Date date = new Date(time);
                sdf = new SimpleDateFormat("MM-dd",
                        Locale.CHINA);
                day = sdf.format(date);
            }
        }
        return day;
    }


    //转换月日时分
    public static String toShortTime(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_SHORT,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    //传入的数据是时间戳，单位是毫秒
    public static String toShortTime(String stime) {
        String month = "";
        long time = Long.parseLong(stime);
        if (time == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_SHORT,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }


    public static String toYMDTime(Long time) {
        String ymd = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_YMD,
                    Locale.CHINA);
            ymd = sdf.format(date);
        }
        return ymd;
    }


    /**
     * A null string gives an empty result, but non-numeric text still throws NumberFormatException
     * from Long.parseLong.
     */
    public static String toYMDTime(String stime) {
        String ymd = "";
        if (stime != null) {
            Long time = Long.parseLong(stime);
            if (time != null && time != 0) {
                SimpleDateFormat sdf = null;
                Date date = new Date(time);
                sdf = new SimpleDateFormat(FULL_TIME_YMD,
                        Locale.CHINA);
                ymd = sdf.format(date);
            }
        }
        return ymd;
    }


    /**
     * yesterDayAndToday and getDayMimi rely on this output matching the yyyy-MM-dd pattern used by
     * getYestoryDate, getTodayDate and the parser in getDayMimi.
     */
    public static String toYDMSimple(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_YMD_SIMPLE,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }


    //转换年
    public static String toYearTime(Long time) {
        String year = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_YEAR,
                    Locale.CHINA);
            year = sdf.format(date);
        }
        return year;
    }

    //转换月
    public static String toMonthTime(Long time) {
        String month = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_MONTH,
                    Locale.CHINA);
            month = sdf.format(date);
        }
        return month;
    }

    //转换天
    public static String toDayTime(Long time) {
        String day = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_DAY,
                    Locale.CHINA);
            day = sdf.format(date);
        }
        return day;
    }

    //转换小时
    public static String toHourTime(Long time) {
        String hour = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_HOUR,
                    Locale.CHINA);
            hour = sdf.format(date);
        }
        return hour;
    }

    //转换分钟
    public static String toMinuteTime(Long time) {
        String minute = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_MINUTE,
                    Locale.CHINA);
            minute = sdf.format(date);
        }
        return minute;
    }

    //时间戳转 2016-05-05 01:12
    public static String toLongTime(Long time) {
        String Longtime = "";
        if (time != null && time != 0) {
            SimpleDateFormat sdf = null;
            Date date = new Date(time);
            sdf = new SimpleDateFormat(FULL_TIME_LONG,
                    Locale.CHINA);
            Longtime = sdf.format(date);
        }
        return Longtime;
    }


    //剩余天数时间戳转天数，传入单位是Long类型
    public static int toShenYuDay(Long startTime, Long endTime) {
        // Counts any started day as a whole day, taking the whole days in the gap plus one. A gap
        // of 86,400,000 ms gives 1 + 1 = 2, a gap of 3,600,000 ms gives 0 + 1 = 1, and a gap of
        // zero or less gives 0. A null argument throws NullPointerException when it is unboxed.
        long shenyuTime = endTime - startTime;
        // Milliseconds per day, 86,400,000, computed in int arithmetic; the value fits in an int.
        long day = 24 * 60 * 60 * 1000;
        int shenyuDay = 0;
        if (shenyuTime > 0) {
            shenyuDay = (int) (shenyuTime / day) + 1;
        } else {
            shenyuDay = 0;
        }
        return shenyuDay;
    }


    //剩余天数时间戳转天数，传入单位是String类型
    public static int toShenYuDay(String sstartTime, String sendTime) {
        // Both strings are parsed as millisecond longs, and then the same rule as the Long
        // overload applies.
        long endTime = Long.parseLong(sendTime);
        long startTime = Long.parseLong(sstartTime);
        long shenyuTime = endTime - startTime;
        long day = 24 * 60 * 60 * 1000;
        int shenyuDay = 0;
        if (shenyuTime > 0) {
            shenyuDay = (int) (shenyuTime / day) + 1;
        } else {
            shenyuDay = 0;
        }
        return shenyuDay;
    }


    /**
     * 将时间戳转化成格式化String
     *
     * @param timeStamp 时间戳，单位：s
     * @return 结果示例如下：
     * 不到1分钟： 刚刚
     * 大于等于1分钟，不到1小时： xx分钟前
     * 大于等于1小时，不到1天： xx小时前
     * 大于等于1天，不到30天： xx天前
     * 大于等于30天，不到12个月： xx个月前
     * 大于等于1年： xx年前
     */
    public static String convertTimeToFormat(long timeStamp) {
        // The current time is cut to whole seconds, so timeStamp must also be in seconds. A
        // millisecond value would make the difference negative and fall through to the final
        // branch.
        long curTime = System.currentTimeMillis() / (1000);

        long time = curTime - timeStamp;

        // Buckets the elapsed seconds using integer division, with fixed 30-day months and 360-day
        // years. For example, 7,300 s gives 7300 / 3600 = 2, so 2小时前. Forty days is 3,456,000 s,
        // which gives 40 / 30 = 1, so 1个月前.
        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            return time / 60 + "分钟前";
        } else if (time >= 3600 && time < 3600 * 24) {
            return time / 3600 + "小时前";
        } else if (time >= 3600 * 24 && time < 30 * 24 * 3600) {
            return time / 3600 / 24 + "天前";
        } else if (time >= 30 * 24 * 3600 && time < 12 * 30 * 24 * 3600) {
            return time / 3600 / 24 / 30 + "个月前";
        } else if (time >= 12 * 30 * 24 * 3600) {
            return time / 3600 / 24 / 30 / 12 + "年前";
        } else {
            return "刚刚";
        }
    }

    /**
     * Compares calendar days rather than 24-hour spans, because both sides are rendered as
     * yyyy-MM-dd in the default time zone. So 23:59 yesterday and 00:01 today get different labels
     * even though they are two minutes apart.
     */
    public static String yesterDayAndToday(long date) {
        // A zero date makes toYDMSimple return an empty string, which matches neither day, so the
        // result is an empty string.
        if (toYDMSimple(date).equals(getYestoryDate())) {
            return "昨天";
        } else if (toYDMSimple(date).equals(getTodayDate())) {
            return "今日";
        }
        return "";
    }

    //获取昨天
    public static String getYestoryDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so on the first day of a month this
        // yields the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);//昨天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(calendar.getTime());
    }

    //精确到天生成时间戳
    public static Long getDayMimi(Long time) {
        // Truncates to local midnight by formatting the time as yyyy-MM-dd and parsing that text
        // back to milliseconds.
        String day = DateUtil.toYDMSimple(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(day);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return date.getTime();
    }

    //获取今天日期
    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }


    //获取星期几,传入时间格式为“yyyy-MM-dd”
    public static String getWeekday(String date) {//必须yyyy-MM-dd
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        // No locale is passed, so EEEE gives the full weekday name in the device's default locale.
        SimpleDateFormat sdw = new SimpleDateFormat("EEEE");
        Date d = null;
        try {
            d = sd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdw.format(d);
    }

    //yyyy-M-d 转换为yyyy-MM-dd格式
    public static String inYYYYMDoutYYYYMMDD(String data) {
        // When parsing, the single-letter M and d fields accept one or two digits, so 3 and 03 are
        // both read as month three. The output pattern always pads to two digits.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-M-d");
        // d starts as the current time, so text that fails to parse yields today's date and no
        // exception reaches the caller.
        Date d = new Date();
        try {
            d = sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    public static long inYYYYMDoutLong(String data) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-M-d");
        Date d = new Date();
        try {
            d = sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    public static long inYYYYMMDDoutLong(String data) {
        // Same fallback as inYYYYMDoutLong: if parsing fails, the current time in milliseconds is
        // returned.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    public static long getYMDDIAN(String data) {
        // Expects dot-separated year, month and day, and otherwise falls back to the current time
        // in the same way.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
        Date d = new Date();
        try {
            d = sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }


    //传入的日期要求为 年-月-日
    public static String getDay(String date) {
        // Keeps everything after the last dash, so a trailing 07 becomes 07日. With no dash,
        // lastIndexOf gives -1 and the whole string is kept.
        int index = date.lastIndexOf("-");
        return date.substring(index + 1) + "日";
    }

    /**
     * @param dateTime 待转换时间字符串
     * @param format   例如：yyyy-MM-dd HH:mm:ss
     */
    public static long getMillisecond(String dateTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Stays 0 when parsing fails, so a failure cannot be told apart from the epoch.
        long millionSeconds = 0;//毫秒
        try {
            millionSeconds = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }


}
