package app.network;

import com.torvato.library.model.Recognition;
import com.torvato.library.model.param.PLogin;
import com.torvato.library.model.param.PRecognition;
import com.torvato.library.model.param.PUser;
import com.p.library.en.Result;
import com.p.library.en.VersionModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit service in the shape of Kotlin suspend functions: each call takes a Continuation and
 * returns Object, either the result or a suspension marker. Paths without a leading slash resolve
 * against the base URL, while the upload path's leading slash resolves from the host root.
 */
public interface ApiService {

    //-------------------------auth-------------------------

    @POST("core/auth/login")
    @Nullable
    Object login(@Body @NotNull PLogin param, @NotNull Continuation<? super Result<Object>> continuation);
    //----------------------------About user info-------------------------------------------

    @POST("core/user/updCurrentUser")
    @Nullable
    Object updateCurrentUser(@Body @NotNull PUser param, @NotNull Continuation<? super Result<Object>> continuation);

    /**
     * Both code and type go out as query parameters.
     */
    @GET("api/versions/versionCheck")
    @Nullable
    Object checkVersion(
        @Query("code") int code,
        @Query("type") @NotNull String type,
        @NotNull Continuation<? super Result<VersionModel>> continuation
    );

    /**
     * Sends the parameters as the request body and yields a Recognition, the same type that
     * getDistDetail returns.
     */
    @POST("core/dist/doDist")
    @Nullable
    Object doDist(@Body @NotNull PRecognition param, @NotNull Continuation<? super Result<Recognition>> continuation);

    @GET("core/dist/distDetail")
    @Nullable
    Object getDistDetail(@Query("distId") @NotNull String distId, @NotNull Continuation<? super Result<Recognition>> continuation);

    /**
     * Form-encoded, so distId is a form field, and Retrofit leaves the field out when distId is
     * null.
     */
    @FormUrlEncoded
    @POST("core/dist/doubt")
    @Nullable
    Object doubt(@Field("distId") @Nullable String distId, @NotNull Continuation<? super Result<Object>> continuation);

    /**
     * 以 multipart 方式上传文件
     */
    @Multipart
    @POST("/core/file/upload")
    @Nullable
    Object uploadFile(@Part @NotNull List<MultipartBody.Part> partList, @NotNull Continuation<? super Result<String>> continuation);

    /**
     * Bridge for callers that rely on the default type.
     */
    final class DefaultImpls {
        // Uses "1" as the type of checkVersion when bit 2 of the mask is set.
        public static Object checkVersion$default(ApiService service, int code, String type, Continuation continuation, int mask, Object handler) {
            // Only a null handler is accepted; anything else throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkVersion");
            }
            // For example, mask 2 with type "x" sends "1", and mask 0 sends "x".
            return service.checkVersion(code, (mask & 2) != 0 ? "1" : type, continuation);
        }
    }
}
