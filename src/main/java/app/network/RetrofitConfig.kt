/*
 * Holds the configurable server host and builds the ApiService for it. baseUrl, updateUrl and
 * homeUrl are computed from server on every read. api() compares the current baseUrl with the one
 * its cached service was built for, so a change to server takes effect on the next api() call.
 */
package app.network

import app.core.http.HttpLoggingInterceptor
import app.core.http.NetworkCheckInterceptor
import app.shared.core.util.SpUtils
import app.util2.JsonUtils
import e.f.a.api.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * 网络配置：服务器地址与 ApiService
 */
class RetrofitConfig {

    companion object {

        /**
         * The one host setting: when set (as "http://host:port/"), the API, the home page and the
         * update downloads all go to it; null means the app's own hosts. Starts from the system
         * property "jackstraw.server".
         */
        @JvmStatic
        var server: String? = System.getProperty("jackstraw.server")

        @JvmStatic
        val baseUrl: String
            get() = serverUrl() ?: "https://portal.example/"

        /**
         * Uses the same override as baseUrl, so update downloads follow the chosen host too.
         */
        @JvmStatic
        val updateUrl: String
            get() = serverUrl() ?: "https://down.updates.example/"

        /**
         * baseUrl always ends with "/", so the page path is appended directly.
         */
        @JvmStatic
        val homeUrl: String
            get() = baseUrl + "pages/homePage/index"

        /**
         * Read and written only inside the synchronized api(), so the two change together.
         */
        private var cachedApi: ApiService? = null
        private var cachedBaseUrl: String? = null

        // Retrofit needs base URLs that end with "/"
        private fun serverUrl(): String? {
            val url = server
            // null and an empty string both mean no override.
            if (url.isNullOrEmpty()) return null
            return if (url.endsWith("/")) url else "$url/"
        }

        /**
         * The ApiService on baseUrl, built once and built again when the host setting changes.
         */
        @JvmStatic
        @Synchronized
        fun api(): ApiService {
            val url = baseUrl
            val api = cachedApi
            // Reused only when it was built for the same base URL.
            if (api != null && url == cachedBaseUrl) {
                return api
            }
            // Every rebuild creates a new OkHttpClient, with 15 seconds each for connect, read and
            // write.
            val client = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(false))
                .addInterceptor(NetworkCheckInterceptor())
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build()
            // Retrofit rejects a base URL whose path does not end in "/"; serverUrl adds one to
            // overrides.
            val created = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .client(client)
                .build()
                .create(ApiService::class.java)
            cachedApi = created
            cachedBaseUrl = url
            return created
        }

        /**
         * @return the session's token config ("token=xxx"), "" when nobody is signed in
         */
        @JvmStatic
        fun currentToken(): String = SpUtils.getString("A_A_A_A_1").orEmpty()
    }
}
