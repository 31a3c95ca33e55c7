/*
 * Fails a request before it is sent when no network is available, throwing an ApiException whose
 * message is the localized network error and whose code stays null; the chain is not called in
 * that case.
 */
package app.core.http;

import com.torvato.jackstraw.R;
import app.core.BaseApplication;
import app.util2.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

/**
 * 无网络时直接抛出异常，不再发起请求
 */
public final class NetworkCheckInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Response response;
        if (!NetworkUtils.isNetworkAvailable()) {
            throw new ApiException(BaseApplication.Companion.getInstance().getString(R.string.network_error));
        }
        response = chain.proceed(chain.request());
        return response;
    }
}
