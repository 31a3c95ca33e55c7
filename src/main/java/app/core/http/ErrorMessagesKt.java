/*
 * Turns a Throwable from a network call into the text to show the user, chosen by kind.
 * ApiException messages are trimmed, connection and timeout failures get the localized network
 * error, and HTTP errors are read for a server message before falling back to a generic server
 * error or the raw message. The result is null when the chosen throwable has no message.
 */
package app.core.http;

import com.torvato.jackstraw.R;
import app.core.BaseApplication;
import app.util2.JsonUtils;
import app.util2.LogUtilsKt;

import com.p.library.en.ResultBase;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ErrorMessagesKt {

    /**
     * @return 返回错误时所需要是示的消息
     */
    @Nullable
    public static String toErrorMessage(@NotNull Throwable it) {
        String message = null;
        if (it instanceof ApiException) {
            message = it.getMessage();
            if (message != null && message.contains("]")) {
                List<String> split = StringsKt.split(message, new String[]{"]"}, false, 0);
                // Only the text after the last "]" is kept: "[E12]Bad input" splits into "[E12"
                // and "Bad input" and yields "Bad input"; a message ending in "]" yields an empty
                // string.
                message = split.get(CollectionsKt.getLastIndex(split));
            }
        } else if (it instanceof ConnectException || it instanceof UnknownHostException || it instanceof TimeoutException || it instanceof SocketTimeoutException) {
            // The raw exception message follows after a newline, so both the localized text and
            // the cause are shown.
            message = BaseApplication.Companion.getInstance().getString(R.string.network_error) + "\n" + it.getMessage();
        } else {
            if (it instanceof HttpException) {
                try {
                    Response<?> response = ((HttpException) it).response();
                    ResponseBody body = response == null ? null : response.errorBody();
                    String errorBody = "";
                    if (body != null) {
                        // Reading the error body consumes it, so it can't be read again from this
                        // response.
                        String content = body.string();
                        if (content != null) {
                            errorBody = content;
                        }
                    }
                    LogUtilsKt.logInfo("errorBody " + errorBody);
                    ResultBase result = JsonUtils.fromJson(errorBody, ResultBase.class);
                    if (result != null && result.getMessage().length() > 0) {
                        // A parsed message of at least one character wins over every fallback
                        // below.
                        return result.getMessage();
                    }
                } catch (Exception e2) {
                    // Any failure while reading or parsing the body is only logged, and control
                    // falls through to the message checks.
                    LogUtilsKt.logWarn("handleMsg", e2);
                }
            }
            String message2 = it.getMessage();
            // Plain substring match: "HTTP 502 Bad Gateway" and "HTTP 404 Not Found" both give
            // server_error, as does any message containing "50" anywhere.
            if (message2 != null && (message2.contains("50") || message2.contains("404"))) {
                return BaseApplication.Companion.getInstance().getString(R.string.server_error);
            }
            message = it.getMessage();
        }
        return message;
    }
}
