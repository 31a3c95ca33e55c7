/*
 * Pins the Chinese time strings TimeUtils produces: relative labels, countdowns that show an ended
 * text once time is up, date truncation, timestamps that show the year only for other years, and
 * durations.
 */
package app.util2;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private static final long MIN = 60_000, HOUR = 60 * MIN, DAY = 24 * HOUR;

    @Test
    public void formatsRelativeTimesCountdownsAndDurations() {
        long now = System.currentTimeMillis();
        assertEquals("1分钟前", TimeUtils.formatRelativeTime(now + MIN));
        assertEquals("1小时前", TimeUtils.formatRelativeTime(now - 90 * MIN));
        assertTrue(TimeUtils.formatRelativeTime(now - 3 * DAY).startsWith("星期"));
        assertTrue(TimeUtils.formatRelativeTime(now - 10 * DAY).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // 90_061_900 ms is 1 day, 1 hour, 1 minute and 1.9 s. The spare 0.9 s absorbs the time
        // spent before the call, and a fresh clock read keeps that gap small.
        assertEquals("01天 01:01:01", TimeUtils.formatCountdownWithDays(System.currentTimeMillis() + 90_061_900));
        assertEquals("已结束", TimeUtils.formatCountdownWithDays(now - 1));
        // 26 hours show as 26 instead of wrapping into days, and under a second left counts as
        // ended.
        assertEquals("26:00:00", TimeUtils.formatCountdown(System.currentTimeMillis() + 26 * HOUR + 900));
        assertEquals("已结束", TimeUtils.formatCountdown(now + 500));

        assertEquals("2024-01-02", TimeUtils.truncateDate("2024-01-02 10:00:00"));
        assertNull(TimeUtils.truncateDate(null));

        assertEquals("", TimeUtils.formatTimestamp(0));
        assertTrue(TimeUtils.formatTimestamp(now).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(TimeUtils.formatTimestamp(400 * DAY).startsWith("1971-"));

        assertEquals("00分02秒", TimeUtils.formatDurationSeconds(1001));
        // 3725 s is 1 hour, 2 minutes and 5 seconds; the hours are unpadded.
        assertEquals("1小时02分05秒", TimeUtils.formatDuration(3725));
    }
}
