/*
 * Makes blocking GET requests through one OkHttpClient that all HttpClient instances share through
 * the companion object. Any exception from building or running the call, such as a malformed URL
 * or an I/O failure, is logged and becomes null. An HTTP error status still comes back as a
 * Response.
 */
package app.core.http

import app.util2.LogUtilsKt
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * 功能描述：同步的 GET 请求，用于文件下载
 */
class HttpClient {

    /**
     * Runs a GET on the calling thread, so call it off the main thread.
     *
     * @return the response (its body still to be read and closed), null when the request fails
     */
    fun execute(url: String): Response? {
        return try {
            client.newCall(Request.Builder().url(url).get().build()).execute()
        } catch (e: Exception) {
            LogUtilsKt.logWarn("execute $url", e)
            null
        }
    }

    companion object {
        /**
         * Lazy, so the client and its connection pool are created only when the first request
         * runs. The read timeout limits each single read, not the whole transfer.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build()
        }
    }
}
