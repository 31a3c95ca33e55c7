package app.core.http;

import app.core.AppResources;
import app.core.BaseApplication;
import app.util2.NetworkUtils;

import h.c0;
import h.k0;

import j.b.a.d_2;

import java.io.IOException;

/**
 * 无网络时直接抛出异常，不再发起请求
 */
public final class NetworkCheckInterceptor implements c0 {

    @d_2
    @Override
    public k0 intercept(@d_2 c0.a_2 chain) throws IOException {
        k0 response;
        // The check runs before the request goes further, so an offline call fails at once with
        // the network_error text. ApiException extends IOException, so it fits the throws clause.
        if (!NetworkUtils.isNetworkAvailable()) {
            throw new ApiException(BaseApplication.Companion.getInstance().getString(AppResources.StringRes.network_error));
        }
        response = chain.f(chain.S());
        return response;
    }
}
