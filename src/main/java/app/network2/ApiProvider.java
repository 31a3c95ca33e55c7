package app.network2;

import app.core.http.HttpLoggingInterceptor;
import app.core.http.NetworkCheckInterceptor;
import app.network.ApiService;
import app.util2.JsonUtils;
import app.util2.LogUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\r\u0010\u000eJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004R%\u0010\b\u001a\n \u0005*\u0004\u0018\u00010\u00020\u00028B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0007\u001a\u0004\b\u0006\u0010\u0004R\u0016\u0010\f\u001a\u00020\t8\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\b\n\u0010\u000b\u00a8\u0006\u000f", d2 = {"Le/f/a/e/i/b;",
        "", "Le/f/a/e/i/a;", "c", "()Le/f/a/e/i/a;", "kotlin.jvm.PlatformType", "b", "Lf/b0;", "apiLazy", "", "a",
        "Ljava/lang/String;", "updateUrl", "<init>", "()V", "library_release"}, k = 1, mv = {1, 5, 1})
public final class ApiProvider {
    private final String updateUrl = app.network.RetrofitConfig.getUpdateUrl();
    private final Lazy apiLazy = LazyKt.lazy(new ApiInitializer());

    @Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Le/f/a/e/i/a;",
            "kotlin.jvm.PlatformType", "<anonymous>", "()Le/f/a/e/i/a;"}, k = 3, mv = {1, 5, 1})
    private final class ApiInitializer extends Lambda<ApiService> implements Function0<ApiService> {

        ApiInitializer() {
            super(0);
        }

        @Override
        public final ApiService invoke() {
            LogUtilsKt.logInfo("lazy init");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpLoggingInterceptor(false));
            builder.addInterceptor(new NetworkCheckInterceptor());
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(15L, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);
            return new Retrofit.Builder().baseUrl(ApiProvider.this.updateUrl).addConverterFactory(e.f.a.api.gson.GsonConverterFactory.create(JsonUtils.getGson())).client(builder.build()).build().create(ApiService.class);
        }
    }

    private final ApiService resolveApi() {
        return (ApiService) this.apiLazy.getValue();
    }

    @NotNull
    public final ApiService getApi() {
        return resolveApi();
    }
}
