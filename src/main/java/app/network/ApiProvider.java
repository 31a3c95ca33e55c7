/*
 * Static entry point that returns the ApiService obtained from RetrofitConfig.Companion.api().
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class ApiProvider {

    @NotNull
    public static final ApiService getApiService() {
        return RetrofitConfig.Companion.api();
    }
}
