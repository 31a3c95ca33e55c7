/*
 * Logs each HTTP exchange as a single debug message when logging is on, and passes requests
 * straight through when it is off. intercept gathers the request line, headers and body into one
 * StringBuilder, proceeds down the chain while timing the call, then appends the response status,
 * duration and body, and writes it all through flush. A body is printed only when it is not
 * content-encoded and isPlaintext judges it to be text. The response body is buffered in place,
 * not consumed, so callers above still read it in full.
 */
package app.core.http;

import app.util2.LogUtilsKt;

import androidx.annotation.NonNull;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Connection;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * Set only by the constructor; a different interceptor instance is needed to switch logging.
     */
    private boolean logEnabled;

    /*是否打开日志打印*/
    public HttpLoggingInterceptor(boolean openLog) {
        this.logEnabled = openLog;
    }

    /*body是否经过编码*/
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // "gzip" returns true and the body is left out because its bytes are compressed; a missing
        // header or "identity" returns false.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }


    public static boolean isPlaintext(okio.Buffer buffer) {
        try {
            okio.Buffer prefix = new okio.Buffer();
            // At most the first 64 bytes are inspected: a 1000-byte buffer yields a 64-byte
            // prefix, a 10-byte one is copied whole, and copyTo leaves the source buffer unread.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Up to 16 code points are checked; an empty buffer counts as text.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace such as tab or newline mark the body as
                // binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A multi-byte character cut off by the 64-byte limit ends the read early and the body
            // is treated as binary.
            return false;
        }
    }

    private void flush(StringBuilder logMsg) {
        logMsg.append('\n');
        logMsg.append(".");
        LogUtilsKt.logDebug(logMsg.toString());

    }


    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        if (!logEnabled) {
            // With logging off the request goes on untouched and nothing is buffered.
            return chain.proceed(request);
        } else {
            okhttp3.RequestBody requestBody = request.body();

            boolean hasRequestBody = requestBody != null;
            Connection connection = chain.connection();
            String requestStartMessage = ".\n.\n--> " + request.method() + ' ' + request.url() + (connection != null ? " " + connection.protocol() : "");
            StringBuilder msg = new StringBuilder(requestStartMessage);
            if (hasRequestBody) {
                // contentLength is -1 when the size is unknown, which prints as "-1-byte body".
                msg.append(" (").append(requestBody.contentLength()).append("-byte body)");
            }
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    msg.append("Content-Type: ").append(requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    msg.append("Content-Length: ").append(requestBody.contentLength());
                }
            }


            {
                Headers headers = request.headers();
                int i = 0;
                for (int count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    // Skip headers from the request body as they are explicitly logged above.
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        msg.append(name).append(": ").append(headers.value(i));
                    }
                }
            }

            if (!hasRequestBody) {
                msg.append(" --> END ").append(request.method());
            } else if (bodyEncoded(request.headers())) {
                msg.append(" --> END ").append(request.method()).append(" (encoded body omitted)");
            } else {
                okio.Buffer buffer = new okio.Buffer();
                // The body is written into a separate buffer just for logging; the chain writes it
                // again when the request is sent.
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // A charset named in the content type is used, UTF-8 otherwise.
                    charset = contentType.charset(UTF8);
                }
                if (isPlaintext(buffer)) {
                    msg.append("\n");
                    msg.append(buffer.readString(charset));
                    msg.append(" --> END ")
                            .append(request.method())
                            .append(" (")
                            .append(requestBody.contentLength())
                            .append("-byte body)");
                } else {

                    msg.append(" --> END ")
                            .append(request.method())
                            .append(" (binary ")
                            .append(requestBody.contentLength())
                            .append("-byte body omitted)");
                }


            }

            long startNs = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                // A failed call is still logged with what was gathered plus the exception, then
                // rethrown unchanged.
                flush(msg.append("\n<-- HTTP FAILED: ").append(e));
                throw e;
            }

            // Only time spent in chain.proceed is measured, not the request logging before it.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);


            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

            msg.append("\n");
            msg.append("<-- ")
                    .append(response.code())
                    .append(response.message().isEmpty() ? "" : ' ' + response.message())
                    .append(' ')
                    .append(" (")
                    .append(tookMs)
                    .append("ms")
                    .append(", ")
                    .append(bodySize)
                    .append(" body")
                    .append(')')
                    .append("\n");

            // promisesBody is false for responses without a body, such as replies to HEAD or
            // status 204 and 304, so nothing is read.
            if (!okhttp3.internal.http.HttpHeaders.promisesBody(response)) {
                msg.append("<-- END HTTP");

            } else if (bodyEncoded(response.headers())) {
                msg.append("<-- END HTTP (encoded body omitted)");
            } else {
                okio.BufferedSource source = responseBody.source();
                // Asking for Long.MAX_VALUE bytes loads the whole body into the source's buffer
                // without consuming it, which is why the caller can still read the body
                // afterwards.
                source.request(Long.MAX_VALUE);
                okio.Buffer buffer = source.getBuffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                if (!isPlaintext(buffer)) {
                    msg.append("<-- END HTTP")
                            .append(" (binary ")
                            .append(buffer.size())
                            .append("-byte body omitted)");
                    flush(msg);
                    // A binary body ends the log with its buffered size, and the response is
                    // returned as is.
                    return response;
                }
                if (contentLength != 0) {
                    // A clone is read so the shared buffer keeps its bytes; a length of 0 skips
                    // reading, while -1 (unknown) still prints the buffered text.
                    msg.append(buffer.clone().readString(charset));
                }
                msg.append("\n");
                msg.append("<-- END HTTP")
                        .append(" (")
                        .append(buffer.size())
                        .append("-byte body)");
            }
            flush(msg);
            return response;
        }
    }
}
