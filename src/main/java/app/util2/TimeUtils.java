/*
 * Formats epoch-millisecond times for display as relative ages, live countdowns to an end time,
 * year-aware timestamps and second-based durations. Every date pattern goes through getDateFormat.
 * The countdowns read the clock themselves and take their finished text from an app string
 * resource.
 */
package app.util2;

import android.text.TextUtils;

import app.core.BaseApplication;
import com.torvato.jackstraw.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {

    }

    public static final long MILLIS_PER_SECOND = 1000;

    /**
     * 86,400,000 fits in an int, so the int product cannot overflow before it is widened to long.
     */
    public static final long MILLIS_PER_DAY = 24 * 3600 * 1000;

    public static final long MILLIS_PER_HOUR = 3600 * 1000;

    public static final long MILLIS_PER_MINUTE = 60 * 1000;

    /**
     * Buckets the age of timeStamp. Under an hour gives minutes, at least 1, so 30 seconds becomes
     * 1; under a day gives whole hours, so 90 minutes gives 1. Under a week gives the weekday
     * name, and anything older gives the full date and time. A future timestamp has a negative
     * duration and shows as 1 minute.
     */
    public static String formatRelativeTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        long duration = currentTime - timeStamp;
        if (duration < MILLIS_PER_HOUR) {
            duration /= MILLIS_PER_MINUTE;
            if (duration <= 0) {
                duration = 1;
            }
            return duration + "分钟前";
        } else if (duration < MILLIS_PER_DAY) {
            return (duration / MILLIS_PER_HOUR) + "小时前";
        } else if (duration < MILLIS_PER_DAY * 7) {
            return getDateFormat("EEEE").format(timeStamp);
        } else {
            return getDateFormat("yyyy-MM-dd HH:mm").format(timeStamp);
        }
    }

    /**
     * Peels days, hours, minutes and whole seconds off the remaining time, so 90,061,000 ms gives
     * 01天 01:01:01. Days are left out when zero, and a past end time or under one second left
     * yields the finished string.
     */
    public static String formatCountdownWithDays(long endTime) {
        long time = endTime - System.currentTimeMillis();
        long day,hour,min,sec;
        day = time >= MILLIS_PER_DAY ? time / MILLIS_PER_DAY : 0;
        time = time - day * MILLIS_PER_DAY;
        hour = time >= MILLIS_PER_HOUR ? time / MILLIS_PER_HOUR : 0;
        time = time - hour * MILLIS_PER_HOUR;
        min = time >= MILLIS_PER_MINUTE ? time / MILLIS_PER_MINUTE : 0;
        time = time - min * MILLIS_PER_MINUTE;
        sec = time >= MILLIS_PER_SECOND ? time / MILLIS_PER_SECOND : 0;
        if (day == 0 && hour == 0 && min == 0 && sec == 0) {
            return BaseApplication.getInstance().getString(R.string.countdown_finished);
        }
        String text = "";
        text += day == 0 ? "" : (day < 10 ? "0" : "" ) + day + "天 ";
        text += hour < 10 ? "0" : "" ;
        text += hour + ":";
        text += min < 10 ? "0" : "" ;
        text += min + ":";
        text += sec < 10 ? "0" : "" ;
        text += sec;
        return text;
    }

    /**
     * Hours are not capped at 24, so 26 hours left prints 26:00:00.
     */
    public static String formatCountdown(long endTime) {
        long time = endTime - System.currentTimeMillis();
        long hour,min,sec;
        hour = time >= MILLIS_PER_HOUR ? time / MILLIS_PER_HOUR : 0;
        time = time - hour * MILLIS_PER_HOUR;
        min = time >= MILLIS_PER_MINUTE ? time / MILLIS_PER_MINUTE : 0;
        time = time - min * MILLIS_PER_MINUTE;
        sec = time >= MILLIS_PER_SECOND ? time / MILLIS_PER_SECOND : 0;
        if (hour == 0 && min == 0 && sec == 0) {
            return BaseApplication.getInstance().getString(R.string.countdown_finished);
        }
        String text = "";
        text += hour < 10 ? "0" : "" ;
        text += hour + ":";
        text += min < 10 ? "0" : "" ;
        text += min + ":";
        text += sec < 10 ? "0" : "" ;
        text += sec;
        return text;
    }

    /**
     * Builds a new Locale.CHINA formatter on each call, so no SimpleDateFormat state is shared
     * between callers, and EEEE yields Chinese weekday names.
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Keeps the first ten characters, the yyyy-MM-dd part of a longer date-time string; null,
     * empty or shorter input is returned unchanged.
     */
    public static String truncateDate(String time) {
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            time = time.substring(0, 10);
        }
        return time;
    }

    public static String formatTimestamp(long afterTime) {
        if (afterTime <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        String nowTimeStr = getDateFormat("yyyy-MM-dd HH:mm").format(now);
        String afterTimeStr = getDateFormat("yyyy-MM-dd HH:mm").format(afterTime);
        // The first four characters of each formatted string are the year, so a timestamp in the
        // current year drops it.
        if (TextUtils.equals(afterTimeStr.substring(0, 4), nowTimeStr.substring(0, 4))) {
            return getDateFormat("MM-dd HH:mm").format(afterTime);
        } else {
            return afterTimeStr;
        }
    }

    /**
     * 把多少毫秒的时间，转换为秒，不满1秒的也当成1秒
     */
    public static String formatDurationSeconds(long duration) {
        // Math.ceil rounds any fraction up, so 1,500 ms becomes 2 seconds while 0 stays 0.
        long second = (long) Math.ceil(duration / 1000.0);
        return formatDuration(second);
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3725 gives 1小时02分05秒. Hours appear only
     * when positive and are not zero-padded, while minutes and seconds are padded to two digits.
     */
    public static String formatDuration(long second) {
        int hour, minute, sec;
        hour = (int) (second / 3600);
        minute = (int) ((second - 3600 * hour) / 60);
        sec = (int) ((second - 3600 * hour) % 60);
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour + "小时");
        }
        builder.append((minute > 9 ? minute : "0" + minute) + "分");
        builder.append((sec > 9 ? sec : "0" + sec) + "秒");
        return builder.toString();
    }
}
