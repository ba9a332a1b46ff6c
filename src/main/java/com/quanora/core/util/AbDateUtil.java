/*
 * Parses, formats and shifts dates using SimpleDateFormat patterns and Calendar fields. It
 * measures how far apart two millisecond timestamps are in calendar days, hours and minutes, and
 * turns dates into descriptive strings such as relative times and weekday names. Each method
 * builds its own SimpleDateFormat and Calendar in the default locale and time zone, so calls share
 * no mutable state. Most methods catch parse or format failures, print the stack trace and return
 * null or a fallback value instead of throwing. getOffectHour builds on getOffectDay,
 * getOffectMinutes builds on getOffectHour, and formatDateStr2Desc uses all three to choose its
 * description.
 */
package com.quanora.core.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间操作类
 */
public class AbDateUtil {
    // YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String dateFormatHM = "HH:mm";

    public static final String dateFormatHMS = "HH:mm:ss";

    public static final String dateFormatYMD = "yyyy-MM-dd";

    public static final String dateFormatYM = "yyyy-MM";

    public static final String dateFormatMD = "MM/dd";

    public static final String dateFormatDotMD = "MM.dd";

    public static final String dateFormatDotYMD = "yyyy.MM.dd";

    /**
     * Returned by getTimeQuantum: AM for hours 0 to 11, PM for 12 to 23.
     */
    public final static String AM = "AM";
    public final static String PM = "PM";

    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";

    /**
     * 字符串按指定格式转换为Date
     */
    public static Date getDateByFormat(String dateString, String pattern) {
        // Returns null when dateString doesn't match pattern; only ParseException is caught, so
        // other exceptions reach the caller. Parsing is lenient by default, so "2021-02-30" with
        // yyyy-MM-dd rolls over to 2021-03-02.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date stringToDate(String str) {
        // Works like getDateByFormat with dateFormatYMDHMS; a string without the time part, such
        // as "2021-05-06", fails to parse and gives null.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = df.parse(str);
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        return date;
    }

    /**
     * 日期偏移计算(xxxx 年xx 月 xx日 xx:xx:xx 向前或向后偏移时间
     *
     * @param date   YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
     * @param field  Calendar.YEAR,  Calendar.MONTH,  Calendar.DATE,  (Calendar.HOUR_OF_DAY，Calendar.HOUR),  Calendar.MINUTE,  Calendar.SECOND)
     * @param offset 偏移量(int)
     *
     * @return Date
     */
    public Date getDateByOffset(Date date, int field, int offset) {
        // This is the only instance method, so it needs an AbDateUtil object. If setTime throws,
        // the calendar still holds the moment it was created, so the current time is returned.
        // Calendar.add clamps smaller fields, so adding one MONTH to January 31 gives the last day
        // of February.
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(date);
            calendar.add(field, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar.getTime();
    }

    /**
     * 日期偏移计算~(字符串, 将来xxxx 年xx 月 xx日 xx:xx:xx 向前或向后偏移时间
     */
    public static String getStringByOffset(String dateString, String pattern,
                                           int field, int offset) {
        // Parses and reformats with the same pattern, so the result keeps the input's layout:
        // "2021-12-31" with yyyy-MM-dd, Calendar.DATE and 1 gives "2022-01-01". A string that
        // doesn't match gives null.
        String dateStr = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            calendar.setTime(format.parse(dateString));
            calendar.add(field, offset);
            dateStr = format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 日期偏移计算
     */
    public static String getStringByOffset(Date date, String pattern,
                                           int field, int offset) {
        // Any exception while shifting or formatting is caught and gives null.
        String dateStr = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            calendar.setTime(date);
            calendar.add(field, offset);
            dateStr = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Date转换为制定格式字符串~
     */
    public static String getStringByFormat(Date date, String pattern) {
        // Any formatting exception is caught and gives null.
        String dateString = null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            dateString = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Date转换为制定格式字符串
     *
     * @param pattern YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
     */
    public static String getStringByFormat(String dateString, String pattern) {
        // The input must be in yyyy-MM-dd HH:mm:ss whatever pattern is; pattern only shapes the
        // output, so "2021-05-06 14:30:00" with dateFormatHM gives "14:30". Any failure gives
        // null.
        String dateStr = null;
        try {
            Calendar calendar = new GregorianCalendar();
            String normalDateStr = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat norFormat = new SimpleDateFormat(normalDateStr);
            calendar.setTime(norFormat.parse(dateString));
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            dateStr = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Date转换为制定格式字符串
     *
     * @param dateMillis long型的 时间值
     * @param pattern    YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
     */
    public static String getStringByFormat(long dateMillis, String pattern) {
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed long is
        // formatted without building a Date first.
        String mDateTime = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);

            mDateTime = formatter.format(dateMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDateTime;
    }

    /**
     * 得到当前时间字符串 格式(pattern) YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
     *
     * @return 返回制定格式时间字符串
     */
    public static String getCurrentDate(String pattern) {
        // A new GregorianCalendar holds the current moment in the default time zone.
        String dateStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Calendar calendar = new GregorianCalendar();
            dateStr = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 得到前一天或者后一天的时间 格式(pattern)YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
     *
     * @param pattern  时间类型：年、月、日、时、分、秒
     * @param field    Calendar.YEAR,Calendar.MONTH,Calendar.DATE,(Calendar.HOUR_OF_DAY，Calendar.HOUR),Calendar.MINUTE,Calendar.SECOND
     * @param offset   正数往后推,负数往前移动
     *
     * @return 返回是制定格式时间字符串前一天或者后一天的时间
     */
    public static String getCurrentDateByOffset(String pattern, int field,
                                                int offset) {
        // The offset is applied to the current moment, so Calendar.DATE with -1 gives yesterday at
        // the current time of day.
        String dateStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Calendar calendar = new GregorianCalendar();
            calendar.add(field, offset);
            dateStr = format.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 计算2个时间的偏移天数
     *
     * @return 返回time1比time2超前几天
     */
    public static int getOffectDay(long time1, long time2) {
        // Counts calendar-date changes in the default time zone, not whole 24-hour spans, so 23:59
        // on one day and 00:01 on the next give 1. A positive result means time1 falls on a later
        // date.
        int betweenDays = 0;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        int y1 = cal1.get(Calendar.YEAR);
        int y2 = cal2.get(Calendar.YEAR);
        int d1 = cal1.get(Calendar.DAY_OF_YEAR);
        int d2 = cal2.get(Calendar.DAY_OF_YEAR);
        int maxDays = 0;
        int day = y1 - y2;
        // When the years differ, the lengths of the years from the earlier year up to the later
        // one bridge the gap. For time1
        // 2021-01-02 (d1 2) and time2 2020-12-31 (d2 366, and 2020 has 366 days), the result is 2
        // - 366 + 366 = 2.
        if (day > 0) {
            betweenDays = d1 - d2;
            for (int y = y2; y < y1; y++) {
                maxDays = isLeapYear(y) ? 366 : 365;
                betweenDays += maxDays;
            }
        } else if (day < 0) {
            // When time1 is in an earlier year, the lengths of years y1 up to y2 - 1 are
            // subtracted: time1 2020-12-31 (d1 366) and time2 2021-01-02 (d2 2) give 364 - 366 =
            // -2.
            betweenDays = d1 - d2;
            for (int y = y1; y < y2; y++) {
                maxDays = isLeapYear(y) ? 366 : 365;
                betweenDays -= maxDays;
            }
        } else {
            // In the same year the day-of-year difference is the answer.
            betweenDays = d1 - d2;
        }
        return betweenDays;
    }

    /**
     * 计算2个时间的偏移小时
     *
     * @return 返回time1比time2超前几小时
     */
    public static int getOffectHour(long time1, long time2) {
        // The whole-day offset times 24 plus the hour-of-day difference, ignoring minutes: time1
        // at 01:00 the day after time2 at 23:00 gives 24 * 1 + (1 - 23) = 2.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);

        int h1 = cal1.get(Calendar.HOUR_OF_DAY);
        int h2 = cal2.get(Calendar.HOUR_OF_DAY);
        int h = h1 - h2;
        return 24 * (getOffectDay(time1, time2)) + h;
    }

    /**
     * 计算2个时间的偏移分钟
     *
     * @return 返回time1比time2超前几分钟
     */
    public static int getOffectMinutes(long time1, long time2) {
        // The hour offset times 60 plus the minute difference, ignoring seconds: 11:05 against
        // 10:55 on the same day gives 60 * 1 + (5 - 55) = 10.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);

        int m1 = cal1.get(Calendar.MINUTE);
        int m2 = cal2.get(Calendar.MINUTE);
        int m = m1 - m2;
        return 60 * (getOffectHour(time1, time2)) + m;
    }

    /**
     * 得到本周周一
     */
    public static String getFirstDayOfWeek(String pattern) {
        return getDayOfWeek(pattern, Calendar.MONDAY);
    }

    /**
     * 得到本周周日
     */
    public static String getLastDayOfWeek(String pattern) {
        return getDayOfWeek(pattern, Calendar.SUNDAY);
    }

    /**
     * 取本周指定的星期几
     *
     * @param weekday Calendar.MONDAY,Calendar.SUNDAY
     */
    private static String getDayOfWeek(String pattern, int weekday) {
        String weekmonday = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Calendar numbers the days SUNDAY = 1 to SATURDAY = 7. The result is the Monday or
            // the Sunday of the Monday-to-Sunday week that contains today, whatever the locale's
            // first day of the week is.
            int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (firstDayOfWeek == weekday) {
                weekmonday = format.format(calendar.getTime());
            } else {
                int diffday = weekday - firstDayOfWeek;
                if (weekday == Calendar.SUNDAY) {
                    // Moves forward to the coming Sunday: from Wednesday (4), 7 - |1 - 4| = 4 days
                    // ahead.
                    diffday = 7 - Math.abs(diffday);
                } else if (diffday > 0) {
                    // A later target is pulled back a week so that Monday is never after today:
                    // from Sunday (1), 2 - 1 = 1 becomes -6.
                    diffday -= 7;
                }
                calendar.add(Calendar.DATE, diffday);
                weekmonday = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekmonday;
    }

    /**
     * 得到月初的第一天
     *
     * @param pattern YYYY:年, MM:月, DD:日 , HH：小时 , MI:分钟, SS:秒, MS:毫秒
     */
    public static String getFirstDayOfMonth(String pattern) {
        String firstDayOfMonth = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Only the day changes; the current time of day is kept.
            calendar.set(Calendar.DATE, 1);
            firstDayOfMonth = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstDayOfMonth;
    }

    /**
     * 得到当月的最后一天
     */
    public static String getLastDayOfMonth(String pattern) {
        String lastDayOfMonth = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            calendar.set(Calendar.DATE, 1);
            // roll changes DATE without touching the month, so stepping back from day 1 wraps to
            // the month's last day, such as February 29 in a leap year.
            calendar.roll(Calendar.DATE, -1);
            lastDayOfMonth = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastDayOfMonth;
    }

    /**
     * 获取当天00:00:00点钟
     *
     * @return 时间戳，失败返回-1
     */
    public static long getFirstTimeOfDay() {
        long time = 0;
        try {

            // Midnight is built by formatting today's date and parsing it again with " 00:00:00"
            // appended. If parsing returns null, date.getTime() throws and the catch gives -1.
            String dateString = AbDateUtil.getCurrentDate(dateFormatYMD);
            Date date = AbDateUtil.getDateByFormat(dateString + " 00:00:00", dateFormatYMDHMS);

            time = date.getTime();
        } catch (Exception e) {
            time = -1;
        }
        return time;
    }

    /**
     * 获取当天24:00:00点
     *
     * @return 时间戳，失败返回-1
     */
    public static long getLastTimeOfDay() {
        long time = 0;
        try {

            String dateString = AbDateUtil.getCurrentDate(dateFormatYMD);
            // The lenient parser reads hour 24 as 00:00:00 of the next day, so this is the first
            // millisecond after today.
            Date date = AbDateUtil.getDateByFormat(dateString + " 24:00:00", dateFormatYMDHMS);

            time = date.getTime();
        } catch (Exception e) {
            time = -1;
        }
        return time;
    }

    /**
     * 是否润年
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400) == 0;
    }

    /**
     * 将date字符串转换成描述型 今天xx:xx/xx-xx
     */
    public static String formatDateStr2Desc(String dateString, String pattern) {
        // dateString must be in yyyy-MM-dd HH:mm:ss. On today's date, a target in an earlier clock
        // hour gives "今天" plus HH:mm, and one in the same hour gives the minutes ago, or "刚刚" at
        // zero. With now at 15:20, 15:05 gives "15分钟前" and 14:50 gives "今天14:50".
        SimpleDateFormat format = new SimpleDateFormat(dateFormatYMDHMS);
        Calendar calendarTarget = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        try {
            calendarTarget.setTime(format.parse(dateString));
            calendarNow.setTime(new Date());
            int offectDay = getOffectDay(calendarNow.getTimeInMillis(),
                    calendarTarget.getTimeInMillis());
            if (offectDay == 0) {
                int offectHour = getOffectHour(calendarNow.getTimeInMillis(),
                        calendarTarget.getTimeInMillis());
                if (offectHour > 0) {
                    return "今天" + getStringByFormat(dateString, dateFormatHM);
                } else if (offectHour == 0) {
                    int offectMinutes = getOffectMinutes(
                            calendarNow.getTimeInMillis(),
                            calendarTarget.getTimeInMillis());
                    if (offectMinutes > 0) {
                        return offectMinutes + "分钟前";
                    } else if (offectMinutes == 0) {
                        return "刚刚";
                    }
                }
            }

            // Other dates and future times land here. If formatting fails or yields an empty
            // string, or any exception is thrown, the raw dateString is returned.
            String createdAt = getStringByFormat(dateString, pattern);
            if (!TextUtils.isEmpty(createdAt)) {
                return createdAt;
            }
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * 计算日期是星期几
     *
     * @param dateString ：比如，2012-08-01
     * @param pattern 比如：yyyy-MM-dd
     *
     * @return 返回是星期几
     */
    public static String getWeekNumber(String dateString, String pattern) {
        String weekDay = "星期日";
        Calendar calendar = new GregorianCalendar();
        DateFormat format = new SimpleDateFormat(pattern);
        try {
            calendar.setTime(format.parse(dateString));
        } catch (Exception e) {
            // A string that doesn't match pattern returns "错误" without working out a weekday.
            return "错误";
        }
        // Subtracting 1 maps SUNDAY (1) to case 0 and SATURDAY (7) to case 6.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch (day) {
            case 0:
                weekDay = "星期日";
                break;
            case 1:
                weekDay = "星期一";
                break;
            case 2:
                weekDay = "星期二";
                break;
            case 3:
                weekDay = "星期三";
                break;
            case 4:
                weekDay = "星期四";
                break;
            case 5:
                weekDay = "星期五";
                break;
            case 6:
                weekDay = "星期六";
                break;
        }
        return weekDay;
    }

    /**
     * 是否是上午或下午
     *
     * @param pattern 比如：yyyy-MM-dd
     *
     * @return 返回是上午或下午 AbDateUtil.AM
     */
    public static String getTimeQuantum(String dateString, String pattern) {
        // dateString must match pattern; otherwise getDateByFormat returns null and getHours
        // throws. The hour is read in the default time zone.
        String timeQuantum = AM;
        Date date = getDateByFormat(dateString, pattern);
        int hours = date.getHours();
        if (hours >= 12) {
            timeQuantum = PM;
        }
        return timeQuantum;
    }


    /**
     * 时差描述
     */
    public static String getTimeDescription(long time) {
        // time is in milliseconds. Minutes appear only when there are more than one: 150000 gives
        // "2分30秒", while 90000 (one minute) gives "90秒". 1000 or less is shown as milliseconds.
        if (time > 1000) {
            long second = time / 1000;
            long miniute = second / 60;
            if (miniute > 1) {
                return miniute + "分" + (second % 60) + "秒";
            } else {
                return "" + second + "秒";
            }
        } else {
            return "" + time + "毫秒";
        }
    }

    public static String getDataTime(String timer) {
        String res = timer;
        // split takes a regular expression, so the dot is bracketed to match it literally:
        // "2021-05-06 10:00:00.0" gives "2021-05-06 10:00:00". Only a string made entirely of
        // dots, such as "...", splits to an empty array and comes back unchanged.
        String[] split = timer.split("[.]");
        if (split.length == 0) {
            return res;
        } else {
            return split[0];
        }
    }

    /**
     * Builds year.month.day without zero padding, such as "2021.5.6"; adding 1900 and 1 undoes the
     * offsets of Date.getYear and getMonth. The int is widened to long milliseconds.
     */
    private static String getTimeData(int time) {
        Date dat = new Date(time);
        return (dat.getYear() + 1900) + "." + (dat.getMonth() + 1) + "." + dat.getDate();
    }

    /**
     * Gives the same output as the int overload but covers the full long millisecond range.
     */
    public static String getTimeData(long time) {
        Date dat = new Date(time);
        return (dat.getYear() + 1900) + "." + (dat.getMonth() + 1) + "." + dat.getDate();
    }

    public static String getYear(long time) {
        String year = "1917";
        // Formats as yyyy-MM-dd and keeps the part before the first dash; the default survives
        // only if formatting fails.
        String timeDate = getStringByFormat(time, dateFormatYMD);
        if (!TextUtils.isEmpty(timeDate)) {
            if (timeDate.contains("-")) {
                String[] split = timeDate.split("-");
                year = split[0];
            }
        }
        return year;
    }

    public static String getMonth(long time) {
        String month = "1";
        // The month keeps its zero padding, such as "05"; getDay below does the same for the day.
        String timeDate = getStringByFormat(time, dateFormatYMD);
        if (!TextUtils.isEmpty(timeDate)) {
            if (timeDate.contains("-")) {
                String[] split = timeDate.split("-");
                month = split[1];
            }
        }
        return month;
    }

    public static String getDay(long time) {
        String day = "1";
        String timeDate = getStringByFormat(time, dateFormatYMD);
        if (!TextUtils.isEmpty(timeDate)) {
            if (timeDate.contains("-")) {
                String[] split = timeDate.split("-");
                day = split[2];
            }
        }
        return day;
    }

    /**
     * timeDate is expected in yyyy-MM-dd form; any string containing a dash gives its first piece.
     */
    public static String getYear(String timeDate) {
        String year = "1917";
        if (!TextUtils.isEmpty(timeDate)) {
            if (timeDate.contains("-")) {
                String[] split = timeDate.split("-");
                year = split[0];
            }
        }
        return year;
    }

    public static String getMonth(String timeDate) {
        String month = "1";
        if (!TextUtils.isEmpty(timeDate)) {
            if (timeDate.contains("-")) {
                String[] split = timeDate.split("-");
                // Needs text after the first dash: "2021-" splits into one piece, and split[1]
                // throws.
                month = split[1];
            }
        }
        return month;
    }

    public static String getDay(String timeDate) {
        String day = "1";
        if (!TextUtils.isEmpty(timeDate)) {
            if (timeDate.contains("-")) {
                String[] split = timeDate.split("-");
                // Needs two dashes: "2021-05" has no split[2] and throws. A time part stays
                // attached, so "2021-05-06 10:00" gives "06 10:00".
                day = split[2];
            }
        }
        return day;
    }

    /**
     * 将格式化时间转成时间戳
     */
    public static long dateToTimestamp(String dateStr) {
        // Returns 0 when the string doesn't match yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat(dateFormatYMDHMS);
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
        }
        return 0;
    }
}
