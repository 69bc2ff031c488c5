/*
 * Turns timestamps into chat-style labels: a period of day for today, yesterday, the day before
 * yesterday, or a short date for older times, with an optional HH:mm clock. Day differences come
 * from shifting both times by the device's current timezone offset and dividing into whole days.
 * Every timestamp passed in is given to Date, which reads it as milliseconds.
 */
package com.ixtevo.ff.util;

import android.content.Context;

import com.ixtevo.ff.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    public static int dayDiff(long t1, long t2) {
        Date d = new Date();
        // getTimezoneOffset gives minutes from local time to UTC, e.g. -480 for UTC+8, so
        // subtracting offset × 60000 moves each time onto the local clock before dividing by a
        // day.
        long offset = d.getTimezoneOffset() * 60 * 1000;
        // Example in UTC+8: 23:00 yesterday and 08:00 today are 9 hours apart but fall in
        // different local days, so the result is 1. The offset is taken for the current moment,
        // not for each time.
        return (int) ((t2 - offset) / (24 * 60 * 60 * 1000) - ((t1 - offset) / (24 * 60 * 60 * 1000)));
    }

    /**
     * 格式化秒数，如 5''
     */
    public static String formatSeconds(int value) {
        return value + "''";
    }

    /**
     * 格式化为 HH:mm
     */
    public static String formatClock(long timeSeconds) {
        // 0 means no time and gives an empty string.
        if (timeSeconds == 0) {
            return "";
        }

        String result = "";
        try {
            SimpleDateFormat bartDateFormat = new SimpleDateFormat("HH:mm");
            result = bartDateFormat.format(new Date(timeSeconds));
        } catch (NumberFormatException ex) {
            result = "";
        }
        return result;
    }

    public static String formatChatTime(Context context, long timeSeconds) {
        // Joins the relative label, built with ignoreClock true, and the clock with a space; e.g.
        // a time from yesterday gives the yesterday string, a space, then HH:mm.
        return new StringBuffer().append(formatRelativeDate(context, timeSeconds,
                true)).append(" ").append(formatClock(timeSeconds)).toString();
    }

    public static String formatRelativeDate(Context context, long timeSeconds,
                                            boolean ignoreClock) {
        if (timeSeconds == 0) {
            return "";
        }
        String result = "";
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("HH:mm");
        String parsedTime = bartDateFormat.format(new Date(timeSeconds));
        long currentTime = new Date().getTime();
        // Today's label is chosen by local hour, e.g. hour 14 falls in 14–17 and gives
        // imdroid_time_pm; with ignoreClock true, this label is later replaced by the today
        // string.
        if (dayDiff(timeSeconds, currentTime) == 0) {
            switch (new Date(timeSeconds).getHours()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    result = context.getResources().getString(
                            R.string.imdroid_time_morning);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    result = context.getResources().getString(
                            R.string.imdroid_time_am);
                    break;
                case 11:
                case 12:
                case 13:
                    result = context.getResources().getString(
                            R.string.imdroid_time_noon);
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    result = context.getResources().getString(
                            R.string.imdroid_time_pm);
                    break;
                case 18:
                case 19:
                    result = context.getResources().getString(
                            R.string.imdroid_time_dusk);
                    break;
                case 20:
                case 21:
                case 22:
                case 23:
                    result = context.getResources().getString(
                            R.string.imdroid_time_night);
                    break;
            }
        } else if (dayDiff(timeSeconds, currentTime) == 1) {
            result = context.getResources().getString(
                    R.string.imdroid_time_yesterday);
            if (ignoreClock) {
                return result;
            }
        } else if (dayDiff(timeSeconds, currentTime) == 2) {
            result = context.getResources().getString(
                    R.string.imdroid_time_the_day_befer_yesterday);
            if (ignoreClock) {
                return result;
            }
        } else {
            // Times older than two days return here, with no clock even when ignoreClock is false:
            // M月dd日 within the same year, yy-M-dd otherwise.
            if (isSameYear(timeSeconds)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("M月dd日");
                return dateFormat.format(new Date(timeSeconds));
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yy-M-dd");
                return dateFormat.format(new Date(timeSeconds));
            }
        }
        // With ignoreClock false, today, yesterday and the day before yesterday get HH:mm appended
        // right after their label, with no space.
        if (ignoreClock) {
            result = context.getResources()
                    .getString(R.string.imdroid_time_today);
        } else {
            result += parsedTime;
        }

        return result;
    }

    private static boolean isSameYear(long ms) {
        Calendar calendar = Calendar.getInstance();
        // Both years are read in GMT, unlike the local-time day checks above.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(ms);
        int year = calendar.get(Calendar.YEAR);
        return currentYear == year;
    }
}
