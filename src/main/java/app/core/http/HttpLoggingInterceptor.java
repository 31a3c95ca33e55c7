package app.core.http;

import app.util2.LogUtilsKt;

import c.b.j0;

import h.a0;
import h.c0;
import h.d0;
import h.i0;
import h.k0;
import h.l0;
import h.o;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Collects the request and the response into one StringBuilder and writes it out with a single
 * flush per call.
 */
public class HttpLoggingInterceptor implements c0 {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private boolean logEnabled;

    /*是否打开日志打印*/
    public HttpLoggingInterceptor(boolean openLog) {
        this.logEnabled = openLog;
    }

    /*body是否经过编码*/
    private boolean bodyEncoded(a0 headers) {
        String contentEncoding = headers.d("Content-Encoding");
        // Any Content-Encoding other than identity, such as gzip, marks the body as unreadable, so
        // it is not printed. The match ignores case.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }


    public static boolean isPlaintext(i.c_2 buffer) {
        try {
            i.c_2 prefix = new i.c_2();
            // Copies at most the first 64 bytes into prefix, so the check stays cheap on large
            // bodies.
            long byteCount = buffer.a1() < 64 ? buffer.a1() : 64;
            buffer.g(prefix, 0, byteCount);
            // Looks at up to 16 code points. A control character that is not whitespace marks the
            // body as binary, so tabs and newlines still count as text.
            for (int i = 0; i < 16; i++) {
                if (prefix.F()) {
                    break;
                }
                int codePoint = prefix.e0();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Failing to read a code point from the prefix counts as binary.
            return false;
        }
    }

    private void flush(StringBuilder logMsg) {
        // Each entry ends with a "." line, matching the two "." lines it starts with.
        logMsg.append('\n');
        logMsg.append(".");
        LogUtilsKt.logDebug(logMsg.toString());

    }


    @Override
    public k0 intercept(@j0 c0.a_2 chain) throws IOException {

        i0 request = chain.S();
        if (!logEnabled) {
            // With logging off, the request passes on with no buffering, timing or string
            // building.
            return chain.f(request);
        } else {
            h.j0 requestBody = request.a();

            boolean hasRequestBody = requestBody != null;
            o connection = chain.a();
            String requestStartMessage = ".\n.\n--> " + request.g() + ' ' + request.k() + (connection != null ? " " + connection.a() : "");
            StringBuilder msg = new StringBuilder(requestStartMessage);
            if (hasRequestBody) {
                msg.append(" (").append(requestBody.a()).append("-byte body)");
            }
            if (hasRequestBody) {
                if (requestBody.b() != null) {
                    msg.append("Content-Type: ").append(requestBody.b());
                }
                if (requestBody.a() != -1) {
                    msg.append("Content-Length: ").append(requestBody.a());
                }
            }


            {
                a0 headers = request.e();
                int i = 0;
                for (int count = headers.m(); i < count; i++) {
                    String name = headers.h(i);
                    // Skip headers from the request body as they are explicitly logged above.
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        msg.append(name).append(": ").append(headers.o(i));
                    }
                }
            }

            if (!hasRequestBody) {
                msg.append(" --> END ").append(request.g());
            } else if (bodyEncoded(request.e())) {
                msg.append(" --> END ").append(request.g()).append(" (encoded body omitted)");
            } else {
                i.c_2 buffer = new i.c_2();
                requestBody.j(buffer);

                Charset charset = UTF8;
                d0 contentType = requestBody.b();
                if (contentType != null) {
                    // UTF-8 is used only when the body declares no content type.
                    charset = contentType.b(UTF8);
                }
                if (isPlaintext(buffer)) {
                    msg.append("\n");
                    msg.append(buffer.c0(charset));
                    msg.append(" --> END ")
                            .append(request.g())
                            .append(" (")
                            .append(requestBody.a())
                            .append("-byte body)");
                } else {

                    msg.append(" --> END ")
                            .append(request.g())
                            .append(" (binary ")
                            .append(requestBody.a())
                            .append("-byte body omitted)");
                }


            }

            // Timing covers only the downstream call, not the logging work done before it.
            long startNs = System.nanoTime();
            k0 response;
            try {
                response = chain.f(request);
            } catch (Exception e) {
                // The failure is logged together with everything gathered so far. The same
                // exception is then rethrown, so callers see it unchanged.
                flush(msg.append("\n<-- HTTP FAILED: ").append(e));
                throw e;
            }

            // Truncates to whole milliseconds: 1,250,000,000 ns logs as 1250ms, and 999,999 ns
            // logs as 0ms.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);


            l0 responseBody = response.a();
            long contentLength = responseBody.contentLength();
            // -1 means the length is unknown. A length of 0 still shows as "0-byte".
            String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

            msg.append("\n");
            msg.append("<-- ")
                    .append(response.e())
                    .append(response.A().isEmpty() ? "" : ' ' + response.A())
                    .append(' ')
                    .append(" (")
                    .append(tookMs)
                    .append("ms")
                    .append(", ")
                    .append(bodySize)
                    .append(" body")
                    .append(')')
                    .append("\n");

            if (!h.q0.k.e_2.c(response)) {
                msg.append("<-- END HTTP");

            } else if (bodyEncoded(response.w())) {
                msg.append("<-- END HTTP (encoded body omitted)");
            } else {
                i.e_2 source = responseBody.source();
                source.n0(Long.MAX_VALUE);
                i.c_2 buffer = source.o();
                Charset charset = UTF8;
                d0 contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.b(UTF8);
                }
                // For a binary body the entry is flushed here and the response returned early,
                // with only the byte count logged.
                if (!isPlaintext(buffer)) {
                    msg.append("<-- END HTTP")
                            .append(" (binary ")
                            .append(buffer.a1())
                            .append("-byte body omitted)");
                    flush(msg);
                    return response;
                }
                // Text is decoded only when the declared length is not 0. An unknown length (-1)
                // still logs the body.
                if (contentLength != 0) {
                    // Reads a clone, so the buffer itself is left as it was.
                    msg.append(buffer.clone().c0(charset));
                }
                msg.append("\n");
                msg.append("<-- END HTTP")
                        .append(" (")
                        .append(buffer.a1())
                        .append("-byte body)");
            }
            flush(msg);
            return response;
        }
    }
}
