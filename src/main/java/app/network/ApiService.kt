/*
 * Calls go through RetrofitConfig.api(), whose base URL and Gson converter shape every request and
 * response. Each endpoint yields the shared Result wrapper, with a payload typed per call: Any
 * where nothing is read back, VersionModel, Recognition, or a String for the upload. Callers must
 * be in a coroutine, such as one started by BaseActivity.launchRequest, which passes failures to
 * its error callback.
 */
package app.network

import com.torvato.library.model.Recognition
import com.torvato.library.model.param.PLogin
import com.torvato.library.model.param.PRecognition
import com.torvato.library.model.param.PUser
import com.p.library.en.Result
import com.p.library.en.VersionModel

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit service of Kotlin suspend functions: each call suspends until the result arrives.
 * Paths without a leading slash resolve against the base URL, while the upload path's leading
 * slash resolves from the host root.
 */
interface ApiService {

    //-------------------------auth-------------------------

    @POST("core/auth/login")
    suspend fun login(@Body param: PLogin): Result<Any>
    //----------------------------About user info-------------------------------------------

    @POST("core/user/updCurrentUser")
    suspend fun updateCurrentUser(@Body param: PUser): Result<Any>

    /**
     * Both code and type go out as query parameters; type is "1" when not given.
     */
    @GET("api/versions/versionCheck")
    suspend fun checkVersion(
        @Query("code") code: Int,
        @Query("type") type: String = "1"
    ): Result<VersionModel>

    /**
     * Sends the parameters as the request body and yields a Recognition, the same type that
     * getDistDetail returns.
     */
    @POST("core/dist/doDist")
    suspend fun doDist(@Body param: PRecognition): Result<Recognition>

    /**
     * distId travels as a query parameter; for example, "abc" gives
     * core/dist/distDetail?distId=abc under the base URL.
     */
    @GET("core/dist/distDetail")
    suspend fun getDistDetail(@Query("distId") distId: String): Result<Recognition>

    /**
     * Form-encoded, so distId is a form field, and Retrofit leaves the field out when distId is
     * null.
     */
    @FormUrlEncoded
    @POST("core/dist/doubt")
    suspend fun doubt(@Field("distId") distId: String?): Result<Any>

    /**
     * 以 multipart 方式上传文件
     */
    @Multipart
    @POST("/core/file/upload")
    suspend fun uploadFile(@Part partList: List<MultipartBody.Part>): Result<String>
}
