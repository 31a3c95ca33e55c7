/*
 * Sends real OkHttp calls through HttpLoggingInterceptor to a StandInServer and checks the log
 * output. With logging switched on, a successful call's last log entry holds the request line, the
 * JSON body with its END POST marker, the status and the reply body; a call after the server stops
 * logs the connection exception.
 */
package app.core.http;

import static org.junit.Assert.*;

import app.server.StandInServer;
import app.util2.LogUtilsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpLoggingInterceptorTest {

    @After
    public void logOff() {
        // The log switch is global, so it is turned off again for the tests that follow.
        LogUtilsKt.setOpenLog(false);
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Only the newest entry is read, so each call's request and reply have to arrive in a
        // single message.
        return logs.get(logs.size() - 1).msg;
    }


    @Test
    public void logsRequestReplyAndFailure() throws Exception {
        LogUtilsKt.setOpenLog(true);
        StandInServer server = StandInServer.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor(true)).build();
        Request doDist = new Request.Builder().url(server.url() + "core/dist/doDist")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"imageUrl\":\"u1\"}")).build();
        try (Response response = client.newCall(doDist).execute()) {
            assertTrue(response.body().string().contains("\"code\":\"10000\""));
        }
        String log = lastLog();
        assertTrue(log, log.contains("--> POST " + server.url() + "core/dist/doDist"));
        assertTrue(log, log.contains("{\"imageUrl\":\"u1\"} --> END POST"));
        assertTrue(log, log.contains("<-- 200"));
        assertTrue(log, log.contains("\"message\":\"success\""));

        server.stop();
        // The same request after stop can't connect, which OkHttp raises as an IOException.
        assertThrows(IOException.class, () -> client.newCall(doDist).execute());
        assertTrue(lastLog().contains("<-- HTTP FAILED: java.net.ConnectException"));
    }
}
