/*
 * Calls checkVersion through ApiProvider in a blocking coroutine against the StandInServer and
 * checks how replies turn into data, ApiExceptions and user-facing messages. replyNext makes the
 * server answer the next call with a chosen code and message. Other failures come from a server
 * that returns HTML, a stopped server, an unknown path, a hand-made HTTP 400 and a missing active
 * network, each mapped by toErrorMessage.
 */
package app.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.TestSupport;
import app.core.http.ApiException;
import app.core.http.ErrorMessagesKt;
import app.server.StandInServer;
import app.shared.core.util.SpUtils;

import com.p.library.en.Result;
import com.p.library.en.VersionModel;
import com.sun.net.httpserver.HttpServer;
import com.torvato.library.ui.activity.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiRepliesTest {

    private final StandInServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    private static Result<VersionModel> check() throws InterruptedException {
        // runBlocking lets Java call the suspend function; the lambda receives the continuation
        // and passes it on.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiProvider.getApiService().checkVersion(103, "1", c));
    }

    private static String failure() {
        // Whatever the call throws is turned into the text a user would see.
        return ErrorMessagesKt.toErrorMessage(assertThrows(Exception.class, ApiRepliesTest::check));
    }

    @Test
    public void successAndLogoutCodes() throws Exception {
        assertEquals("1.0.4", check().getData().getVersionName());
        // Both codes log the user out: the call returns null data, a toast shows the server's
        // message or, when it sends none, a fixed fallback text, the current token is emptied and
        // MainActivity is started.
        String[][] replies = {{"50002", "账号已在别处登录"}, {"50003", null}};
        for (String[] reply : replies) {
            // Seeded each round so that the clearing of the token can be observed.
            SpUtils.put("A_A_A_A_1", "token=1");
            server.replyNext(reply[0], reply[1]);
            assertNull(check().getData());
            // The toast is posted to the main looper, so it exists only after idling.
            shadowOf(Looper.getMainLooper()).idle();
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(reply[1] == null ? "登录已失效，请重新登录" : reply[1], toast.getText().toString());
            assertEquals("", RetrofitConfig.currentToken());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void failuresBecomeMessages() throws Exception {
        // The message's "[40001]" prefix is stripped in the text shown to the user.
        server.replyNext("40001", "[40001]版本参数错误");
        ApiException apiError = assertThrows(ApiException.class, ApiRepliesTest::check);
        assertEquals("40001", apiError.code);
        assertEquals("版本参数错误", ErrorMessagesKt.toErrorMessage(apiError));

        // A 200 reply of "<html>" fails JSON parsing and yields the parse-error message.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        html.start();
        RetrofitConfig.setServer("http://127.0.0.1:" + html.getAddress().getPort() + "/");
        assertEquals("数据解析错误", failure());
        html.stop(0);
        // With that server stopped, the message is the network failure text followed by a newline
        // and further detail.
        assertTrue(failure().startsWith("网络连接失败，请检查网络设置\n"));

        RetrofitConfig.setServer(server.url() + "none/");
        // An unknown path on the StandInServer yields the server-error message.
        assertEquals("服务器开小差了，请稍后再试", failure());
        ResponseBody body = ResponseBody.create(null, "{\"code\":\"40001\",\"message\":\"参数错误\"}");
        // An HTTP error whose body carries JSON yields that body's message.
        assertEquals("参数错误", ErrorMessagesKt.toErrorMessage(new HttpException(Response.error(400, body))));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Without an active network the message has no detail appended.
        assertEquals("网络连接失败，请检查网络设置", failure());
        // Only the coded reply and the unknown-path call reached the StandInServer; the offline
        // call never sent a request.
        assertEquals(2, server.getRequests().size());
    }
}
