package app.core.http;

import app.core.AppResources;
import app.core.BaseApplication;
import app.util2.JsonUtils;
import app.util2.LogUtilsKt;

import com.p.library.en.ResultBase;

import f.l3.c0;
import f.s2.x;

import h.l0;

import j.b.a.d_2;
import j.b.a.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import k.j_2;
import k.t;

public final class ErrorMessagesKt {

    /**
     * @return 返回错误时所需要是示的消息
     */
    @e_2
    public static String toErrorMessage(@d_2 Throwable it) {
        String message = null;
        if (it instanceof ApiException) {
            message = it.getMessage();
            if (message != null && c0.V2(message, "]", false, 2, null)) {
                List<String> split = c0.S4(message, new String[]{"]"}, false, 0, 6, null);
                message = split.get(x.G(split));
            }
        } else if (it instanceof ConnectException || it instanceof UnknownHostException || it instanceof TimeoutException || it instanceof SocketTimeoutException) {
            // Connection, host-lookup and timeout failures show the network_error text, with the
            // exception's own message on a second line.
            message = BaseApplication.Companion.getInstance().getString(AppResources.StringRes.network_error) + "\n" + it.getMessage();
        } else {
            if (it instanceof j_2) {
                try {
                    t response = ((j_2) it).d();
                    l0 body = response == null ? null : response.e();
                    String errorBody = "";
                    if (body != null) {
                        String content = body.string();
                        if (content != null) {
                            errorBody = content;
                        }
                    }
                    LogUtilsKt.logInfo("errorBody " + errorBody);
                    ResultBase result = JsonUtils.fromJson(errorBody, ResultBase.class);
                    // A non-empty message read from the error body takes priority over every other
                    // text.
                    if (result != null && result.getMessage().length() > 0) {
                        return result.getMessage();
                    }
                } catch (Exception e2) {
                    // Any failure while reading or parsing the body is only logged. Handling then
                    // falls through to the generic message checks below.
                    LogUtilsKt.logWarn("handleMsg", e2);
                }
            }
            String message2 = it.getMessage();
            // Messages checked against "50" and "404" are replaced by the server_error text
            // instead of the raw message.
            if (message2 != null && (c0.V2(message2, "50", false, 2, null) || c0.V2(message2, "404", false, 2, null))) {
                return BaseApplication.Companion.getInstance().getString(AppResources.StringRes.server_error);
            }
            message = it.getMessage();
        }
        // Can be null when the exception carries no message.
        return message;
    }
}
