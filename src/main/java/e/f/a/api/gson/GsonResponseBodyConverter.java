/*
 * Parses a response body as JSON with Gson. When the result is a ResultBase, its status code is
 * checked: a server-busy, server-error or empty code schedules a logout on the main thread, and
 * any other non-success code becomes an ApiException. Parse failures are also reported as an
 * ApiException with a localized message. The body is closed on every path.
 */
package e.f.a.api.gson;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.p.library.en.ResultBase;

import com.torvato.jackstraw.R;
import app.core.BaseApplication;
import app.core.http.ApiException;
import app.util2.LogUtilsKt;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;

import retrofit2.Converter;

/**
 * 用于解析 responseBody 的工具
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Falls back to the default logout string when the server message is empty.
     */
    private void postLogout(final String msg) {
        // 放到主线程中执行，不在子线程中执行
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getInstance().logout(true, TextUtils.isEmpty(msg) ? BaseApplication.getInstance().getString(R.string.default_logout_message) : msg);
            }
        });
    }

    /**
     * 状态码判断
     *
     * @throws ApiException 服务器返回错误 code msg
     */
    private void checkResultCode(String code, String msg) throws ApiException {
        // These codes log out but do not throw, so convert still returns the parsed object to the
        // caller.
        if (ApiException.CODE_SERVER_BUSY.equals(code) || ApiException.CODE_SERVER_ERROR.equals(code) || TextUtils.isEmpty(code)) {
            postLogout(msg);
        } else if (!ApiException.isSuccessCode(code)) {
            LogUtilsKt.logWarn("状态码不是 SUCCESS " + code);
            throw new ApiException(code, msg);
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T t = null;

        try {
            // Reads the whole body into memory; the body can be consumed only once.
            String result = value.string();

            JsonReader jsonReader = gson.newJsonReader(new StringReader(result));

            t = adapter.read(jsonReader);

            if (t instanceof ResultBase) {
                ResultBase base = (ResultBase) t;
                checkResultCode(base.getCode(), base.getMessage());
            }
        } catch (Exception e) {
            LogUtilsKt.logDebug("gson ", e);
            // ApiException is rethrown unchanged so the server code and message survive. Any other
            // failure, such as malformed JSON or an IO error, is replaced by a generic parse-error
            // message.
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw new ApiException(BaseApplication.getInstance().getString(R.string.data_parse_error));
        } finally {
            value.close();
        }

        return t;
    }

}
