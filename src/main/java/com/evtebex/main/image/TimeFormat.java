/*
 * Turns second counts into clock strings or readable duration text, and builds the current date as
 * year-month-day. Each splitting method gets hours, minutes and seconds with the same integer
 * division.
 */
package com.evtebex.main.image;

import java.util.Calendar;

public class TimeFormat {

    public static String parseAndFormatClock(final String seconds) {
        return toHourMinSecond(Integer.parseInt(seconds));
    }

    public static String toClockString(int totalSeconds) {
        // Example: 3725 gives minute 62 and second 5, then hour 1 and minute 2.
        int minute = totalSeconds / 60;
        int second = totalSeconds - minute * 60;
        int hour = minute / 60;
        minute = minute - hour * 60;

        String timeStr;
        // Under an hour gives mm:ss (65 gives "01:05"); otherwise hh:mm:ss. Hours are not capped,
        // so 360000 gives "100:00:00".
        if (hour == 0) {
            timeStr = (minute < 10 ? ("0" + minute) : minute)
                    + ":"
                    + (second < 10 ? ("0" + second) : second);
        } else {
            timeStr = (hour < 10 ? ("0" + hour) : hour)
                    + ":"
                    + (minute < 10 ? ("0" + minute) : minute)
                    + ":"
                    + (second < 10 ? ("0" + second) : second);

        }
        return timeStr;
    }

    /**
     * Always shows hours: 65 gives "00:01:05".
     */
    public static String toHourMinSecond(int totalSeconds) {
        int minute = totalSeconds / 60;
        int second = totalSeconds - minute * 60;
        int hour = minute / 60;
        minute = minute - hour * 60;

        return (hour < 10 ? ("0" + hour) : hour)
                + ":"
                + (minute < 10 ? ("0" + minute) : minute)
                + ":"
                + (second < 10 ? ("0" + second) : second);
    }

    public static String getCurrentDate() {
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so the fifth of
        // March gives month 3 and day 5 with no leading zeros.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
    }

    public static String formatDurationText(String secondsStr) {
        // The input must be a decimal integer, or Integer.parseInt throws.
        int totalSeconds = Integer.parseInt(secondsStr);
        int minute = totalSeconds / 60;
        int second = totalSeconds - minute * 60;
        int hour = minute / 60;
        minute = minute - hour * 60;

        // Zero units are left out: 45 gives "45 sec", 120 "2 min", 125 "2m 5s", 3600 "1 hr", 3605
        // "1h 5s", 3720 "1h 2m", 3725 "1h 2m 5s".
        if (hour < 1) {
            if (minute < 1) {
                return second + " sec";
            } else {
                if (second < 1) {
                    return minute + " min";
                } else {
                    return minute + "m " + second + "s";
                }
            }
        } else {
            if (minute < 1) {
                if (second < 1) {
                    return (hour + " hr");
                } else {
                    return hour + "h " + second + "s";
                }
            } else {
                if (second < 1) {
                    return hour + "h " + minute + "m";
                } else {
                    return hour + "h " + minute + "m " + second + "s";
                }
            }
        }
    }
}
