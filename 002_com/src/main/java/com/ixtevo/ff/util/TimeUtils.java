/*
 * Formats times given in milliseconds: the current timestamp, dates with a chosen pattern, and
 * relative labels that combine a period of day, yesterday, the day before yesterday or a date with
 * an HH:mm clock. Days are counted between local midnights through Calendar. Labels come from the
 * application's resources, so FFApplication must be initialised before formatRelative or
 * periodOfDay is called.
 */
package com.ixtevo.ff.util;

import com.ixtevo.ff.R;
import com.ixtevo.ff.main.FFApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String currentDateTimeString() {
        String result = "";
        try {
            java.text.DateFormat bartDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS");
            result = bartDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (NumberFormatException ex) {

        } catch (Exception e) {
        }
        return result;
    }

    public static String formatRelative(long ms) {
        // 0 means no time and gives an empty string.
        if (ms == 0) {
            return "";
        }

        String result = "";
        // Counts calendar days, not elapsed 24-hour spans. For example, 23:00 yesterday seen at
        // 08:00 today counts as 1 day ago.
        int daysAgo = daysAgo(ms);
        if (daysAgo == 0) {
            // Every branch is followed by the clock with no separator, except the trailing space
            // in the yy-M-dd pattern; e.g. yesterday at 14:05 gives the time_yesterday string
            // directly followed by 14:05.
            result += periodOfDay(ms);
        } else if (daysAgo == 1) {
            result += FFApplication.getInstance().getResources()
                    .getString(R.string.time_yesterday);
        } else if (daysAgo == 2) {
            result += FFApplication.getInstance().getResources()
                    .getString(R.string.time_before_yesterday);
        } else {
            // Times more than two days back, and future days where daysAgo is negative, show a
            // date; the same local year uses M月dd日.
            if (isSameYear(ms)) {
                result += formatDate(ms, "M月dd日");
            } else {
                result += formatDate(ms, "yy-M-dd ");
            }
        }

        result += formatDate(ms, "HH:mm");

        return result;
    }

    public static String formatDate(long ms, String dateFormat) {
        String result = "";
        try {
            java.text.DateFormat bartDateFormat = new SimpleDateFormat(
                    dateFormat);
            // Any exception, such as an invalid pattern rejected by the SimpleDateFormat
            // constructor, gives an empty string.
            result = bartDateFormat.format(new Date(ms));
        } catch (NumberFormatException ex) {
        } catch (Exception e) {
        }
        return result;
    }

    public static int currentUnixSeconds() {
        // Truncates to whole seconds; the int cast wraps once the seconds pass Integer.MAX_VALUE.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Example: 10:00 three days ago has a midnight 3 × 86400000 ms before today's, so the result
     * is 3; a future time gives a negative value.
     */
    public static int daysAgo(long ms) {
        // Compares the starts of the two calendar days; rounding absorbs 23- or 25-hour days.
        return (int) Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(ms)) / 86400000.0);
    }

    private static long startOfDay(long ms) {
        // Uses the default timezone, so each day starts at local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameYear(long ms) {
        Calendar calendar = Calendar.getInstance();
        // Unlike DateFormatter.isSameYear, compares years in the default timezone rather than GMT.
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(ms);
        int year = calendar.get(Calendar.YEAR);
        return currentYear == year;
    }

    public static String periodOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours split as 0–5, 6–10, 11–13, 14–17, 18–19 and 20–23, the same split as
        // DateFormatter; e.g. hour 13 gives time_noon.
        if (hour >= 0 && hour <= 5) {
            return FFApplication.getInstance().getResources()
                    .getString(R.string.time_morning);
        } else if (hour > 5 && hour <= 10) {
            return FFApplication.getInstance().getResources()
                    .getString(R.string.time_am);
        } else if (hour > 10 && hour <= 13) {
            return FFApplication.getInstance().getResources()
                    .getString(R.string.time_noon);
        } else if (hour > 13 && hour <= 17) {
            return FFApplication.getInstance().getResources()
                    .getString(R.string.time_pm);
        } else if (hour > 17 && hour <= 19) {
            return FFApplication.getInstance().getResources()
                    .getString(R.string.time_dusk);
        } else if (hour > 19 && hour <= 23) {
            return FFApplication.getInstance().getResources()
                    .getString(R.string.time_night);
        } else {
            // Not reached, since HOUR_OF_DAY is always 0–23.
            return "";
        }
    }
}
