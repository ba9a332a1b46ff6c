/*
 * Pins AbDateUtil's rules using timestamps built by at() in the default time zone. The tests cover
 * parsing and formatting, calendar-boundary offsets and shifts, and the relative labels under a
 * zone chosen so that local time is 12:30. The zone in force before each test is restored after
 * it.
 */
package com.quanora.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The date rules the screens rest on: timestamps of the countdowns, the texts of the lists, the day offsets. */
@RunWith(RobolectricTestRunner.class)
public class AbDateUtilTest {

    /**
     * JUnit creates a new instance per test, so this holds the zone from before the test, and
     * restoreZone puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * m is 1-based while GregorianCalendar counts months from 0, hence m - 1; milliseconds are 0
     * and the default zone applies.
     */
    private static long at(int y, int m, int d, int h, int min, int s) {
        return new GregorianCalendar(y, m - 1, d, h, min, s).getTimeInMillis();
    }

    @Test
    public void parsesAndFormatsTheServersTexts() {
        // the flash-sale countdown runs to the end time; text in another form reads as 0
        long begin = AbDateUtil.dateToTimestamp("2020-12-31 23:30:00");
        assertEquals(at(2020, 12, 31, 23, 30, 0), begin);
        // 23:30 to 01:00 the next day is 90 minutes, 5,400,000 ms, across the year boundary.
        assertEquals(90 * 60 * 1000L, AbDateUtil.dateToTimestamp("2021-01-01 01:00:00") - begin);
        assertEquals(0, AbDateUtil.dateToTimestamp("2021-01-01"));

        // coupon and record lists format epoch milliseconds
        long t = at(2020, 5, 1, 8, 5, 9);
        assertEquals("2020.05.01", AbDateUtil.getStringByFormat(t, "yyyy.MM.dd"));
        assertEquals("2020-05-01 08:05:09", AbDateUtil.getStringByFormat(t, AbDateUtil.dateFormatYMDHMS));
        // a yyyy-MM-dd HH:mm:ss text re-formatted; any other input gives null
        assertEquals("08:30", AbDateUtil.getStringByFormat("2020-05-01 08:30:00", AbDateUtil.dateFormatHM));
        assertNull(AbDateUtil.getStringByFormat("2020-05-01", AbDateUtil.dateFormatHM));
        assertEquals(t, AbDateUtil.getDateByFormat("2020-05-01 08:05:09", AbDateUtil.dateFormatYMDHMS).getTime());
        assertNull(AbDateUtil.getDateByFormat("05/01/2020", AbDateUtil.dateFormatYMD));

        // the date pickers: year, month and day with their leading zeros (QuoteActivity parses them)
        assertEquals("2020", AbDateUtil.getYear(t));
        assertEquals("05", AbDateUtil.getMonth(t));
        assertEquals("01", AbDateUtil.getDay(t));
        assertEquals("2021", AbDateUtil.getYear("2021-02-03"));
        assertEquals("02", AbDateUtil.getMonth("2021-02-03"));
        assertEquals("03", AbDateUtil.getDay("2021-02-03"));
        // Inputs not in yyyy-MM-dd form give these fixed results, so any change to that fallback
        // shows up here.
        assertEquals("1917", AbDateUtil.getYear(""));
        assertEquals("1", AbDateUtil.getMonth("20210203"));

        // Reading the clock before and after lets the check pass even if midnight passes between
        // the calls.
        String before = AbDateUtil.getStringByFormat(System.currentTimeMillis(), AbDateUtil.dateFormatYMD);
        String today = AbDateUtil.getCurrentDate(AbDateUtil.dateFormatYMD);
        String after = AbDateUtil.getStringByFormat(System.currentTimeMillis(), AbDateUtil.dateFormatYMD);
        assertEquals(true, today.equals(before) || today.equals(after));
    }

    @Test
    public void offsetsCountCalendarBoundariesAcrossTheYearEnd() {
        // Days count calendar boundaries, not 24-hour spans: 23:00 to 00:00 two days later is 25
        // hours yet gives 2, two hours over New Year give 1, and 23 hours within one day give 0.
        assertEquals(2, AbDateUtil.getOffectDay(at(2021, 1, 2, 0, 0, 0), at(2020, 12, 31, 23, 0, 0)));
        assertEquals(-2, AbDateUtil.getOffectDay(at(2020, 12, 31, 23, 0, 0), at(2021, 1, 2, 0, 0, 0)));
        assertEquals(1, AbDateUtil.getOffectDay(at(2019, 1, 1, 1, 0, 0), at(2018, 12, 31, 23, 0, 0)));
        assertEquals(0, AbDateUtil.getOffectDay(at(2020, 3, 1, 23, 59, 0), at(2020, 3, 1, 0, 0, 0)));
        // Hours count boundaries the same way: 23:59 to 01:00 crosses 00:00 and 01:00, giving 2
        // for 61 minutes, while 10:59 to 11:00 gives 1.
        assertEquals(2, AbDateUtil.getOffectHour(at(2021, 1, 1, 1, 0, 0), at(2020, 12, 31, 23, 59, 0)));
        assertEquals(0, AbDateUtil.getOffectHour(at(2020, 3, 1, 10, 59, 0), at(2020, 3, 1, 10, 1, 0)));
        assertEquals(1, AbDateUtil.getOffectHour(at(2020, 3, 1, 11, 0, 0), at(2020, 3, 1, 10, 59, 0)));
        // 22:59:30 to 00:00 is 60.5 minutes but spans 61 minute boundaries.
        assertEquals(61, AbDateUtil.getOffectMinutes(at(2021, 1, 1, 0, 0, 0), at(2020, 12, 31, 22, 59, 30)));

        // month offsets clamp the day; a leap year's February has 29
        assertEquals("2020-02-29", AbDateUtil.getStringByOffset("2020-01-31", AbDateUtil.dateFormatYMD, Calendar.MONTH, 1));
        // Adding one day to 31 December rolls the year over.
        assertEquals("2021-01-01", AbDateUtil.getStringByOffset("2020-12-31", AbDateUtil.dateFormatYMD, Calendar.DATE, 1));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400.
        assertEquals(false, AbDateUtil.isLeapYear(1900));
        assertEquals(true, AbDateUtil.isLeapYear(2000));
        assertEquals("星期五", AbDateUtil.getWeekNumber("2021-01-01", AbDateUtil.dateFormatYMD));
        assertEquals("错误", AbDateUtil.getWeekNumber("2021/01/01", AbDateUtil.dateFormatYMD));
        // 90 s stays in seconds alone, while 150 s splits into 2 minutes and 30 seconds.
        assertEquals("90秒", AbDateUtil.getTimeDescription(90000));
        assertEquals("2分30秒", AbDateUtil.getTimeDescription(150000));
    }

    @Test
    public void describesPastTimesOfTodayRelatively() {
        // a zone in which it is now 12:30 local time, so the labels do not depend on the clock
        long now = System.currentTimeMillis();
        long dayMs = 24 * 3600 * 1000L;
        // now % dayMs is the UTC time of day, and the offset moves it to 12:30. At 20:00 UTC,
        // (12:30 - 20:00) mod 24h is 16:30, which is above 12 h, so it becomes -7:30; this keeps
        // the offset within ±12 h, so the int cast cannot overflow.
        long offset = Math.floorMod(12 * 3600 * 1000L + 30 * 60 * 1000L - now % dayMs, dayMs);
        if (offset > 12 * 3600 * 1000L) {
            offset -= dayMs;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "TEST"));
        String today = AbDateUtil.getCurrentDate(AbDateUtil.dateFormatYMD);
        String yesterday = AbDateUtil.getCurrentDateByOffset(AbDateUtil.dateFormatYMD, Calendar.DATE, -1);

        // Measured against 12:30: 10:15 today gets the today prefix with its time, 12:10 is 20
        // minutes earlier, and 12:30 itself gets the just-now label.
        assertEquals("今天10:15", AbDateUtil.formatDateStr2Desc(today + " 10:15:00", AbDateUtil.dateFormatMD));
        assertEquals("20分钟前", AbDateUtil.formatDateStr2Desc(today + " 12:10:00", AbDateUtil.dateFormatMD));
        assertEquals("刚刚", AbDateUtil.formatDateStr2Desc(today + " 12:30:00", AbDateUtil.dateFormatMD));
        // later today, or another day: the pattern
        assertEquals(today.substring(5).replace('-', '/'),
                AbDateUtil.formatDateStr2Desc(today + " 13:00:00", AbDateUtil.dateFormatMD));
        // Each expected text is built from a date: substring(5) drops yyyy- and the dashes become
        // slashes, so 2021-03-04 gives 03/04. A time one minute before 12:30 yesterday still gets
        // the date, not a relative label.
        assertEquals(yesterday.substring(5).replace('-', '/'),
                AbDateUtil.formatDateStr2Desc(yesterday + " 12:29:00", AbDateUtil.dateFormatMD));
        assertEquals("2020/05/01", AbDateUtil.formatDateStr2Desc("2020/05/01", AbDateUtil.dateFormatMD));
    }
}
