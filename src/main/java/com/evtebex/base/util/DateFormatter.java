/*
 * Formats timestamps as English-locale text and compares dates by calendar day and year in the
 * default time zone. formatRelative picks a template by how recent the time is: the time of day
 * for today, month, day and time for earlier dates this year, and a numeric day-month-year for
 * anything else. The comparison helpers turn Dates into Calendars and compare era, year and day of
 * year.
 */
package com.evtebex.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    @SuppressWarnings("unused")
    public enum Template {
        /**
         * Patterns use SimpleDateFormat syntax: MMM is the short month name, aa the AM/PM marker,
         * and hh and HH the 12- and 24-hour clocks.
         */
        STRING_DAY_MONTH_YEAR_TIME("MMM d, yyyy hh:mm aa"),
        STRING_DAY_MONTH_YEAR("d-MM-yyyy"),
        STRING_DAY_MONTH_YEAR2("yyyyMMdd"),
        STRING_DAY_MONTH_TIME("MMM d hh:mm aa"),
        TIME("HH:mm aa"),
        TIME2("HH:mm:ss");
        private String pattern;

        private Template(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    public static String formatRelative(long time) {
        Date messageDate = new Date(time);
        // Only same-day and same-year are tested, so a time in a later year also falls through to
        // the numeric day-month-year form.
        if(isToday(messageDate))return format2(time, Template.TIME);
        return (isThisYear(messageDate) ? format2(time, Template.STRING_DAY_MONTH_TIME)
                : format2(time, Template.STRING_DAY_MONTH_YEAR));
    }

    public static String format2(long time, Template pattern) {
        return format(new Date(time), pattern);
    }

    public static String format(Date time, Template pattern) {
        return format(time, pattern.getPattern());
    }

    public static String format(Date time, String pattern) {
        if (time == null) return "";
        // A new SimpleDateFormat per call means no formatter is shared between threads, which
        // matters because the class is not thread-safe. Locale.ENGLISH fixes month names and AM/PM
        // markers whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(time);
    }

    public static boolean isSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null)
            throw new IllegalArgumentException("Date is null");
        // Calendar.getInstance uses the default time zone, so the same instant can count as the
        // same day in one zone and not in another.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return isSameDay(c1, c2);
    }

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null)
            throw new IllegalArgumentException("Date is null");
        // YEAR together with DAY_OF_YEAR identifies one calendar day. ERA is compared too, so
        // equal year numbers in different eras never match.
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
    /**
     * Whether the date falls on the current day.
     * @param date1 日期
     * @return boolean
     */
    public static boolean isToday(Date date1) {
        // Compares against the current moment, so the result for a fixed date changes once
        // midnight passes.
        return isSameDay(date1, Calendar.getInstance().getTime());
    }

    public static boolean isSameYear(Date d1, Date d2) {
        if (d1 == null || d2 == null)
            throw new IllegalArgumentException("Date is null");
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return isSameYear(c1, c2);
    }

    public static boolean isSameYear(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            throw new IllegalArgumentException("Date is null");
        }
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    public static boolean isThisYear(Date date) {
        // Compares against the current moment, so the answer changes when the year turns.
        return isSameYear(date, Calendar.getInstance().getTime());
    }
}
