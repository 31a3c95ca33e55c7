/*
 * Checks the logging switch in LogUtilsKt. Nothing is written while it is off. When it is on, each
 * call logs under a tag that starts with TAG and names the calling class, method and line.
 */
package app.util2;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsKtTest {

    @Test
    public void logsOnlyWhenOpenTaggedWithTheCaller() {
        // Logged while the switch is still off, so it must not appear among the two entries.
        LogUtilsKt.logDebug("hidden");
        RuntimeException failure = new RuntimeException();
        LogUtilsKt.setOpenLog(true);
        try {
            // A null message is expected to be logged as an empty string.
            LogUtilsKt.logInfo(null);
            LogUtilsKt.logWarn("w", failure);
        } finally {
            // Reset in finally so the switch never stays on for other tests.
            LogUtilsKt.setOpenLog(false);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs().stream()
                .filter(l -> l.tag.startsWith(LogUtilsKt.TAG)).collect(Collectors.toList());
        assertEquals(2, logs.size());
        assertEquals("", logs.get(0).msg);
        assertTrue(logs.get(0).tag.startsWith("library_dev_  _:LogUtilsKtTest.logsOnlyWhenOpenTaggedWithTheCaller(L:"));
        assertEquals(Log.WARN, logs.get(1).type);
        assertSame(failure, logs.get(1).throwable);
    }
}
