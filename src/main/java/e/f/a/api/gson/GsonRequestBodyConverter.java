/*
 * Turns a value into a UTF-8 JSON request body. It writes the value through Gson's JsonWriter into
 * an in-memory okio buffer, then hands the finished bytes to OkHttp.
 */
package e.f.a.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 *  用于生成 requestBody 的工具
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The whole body is built in memory before the RequestBody is created, so its length is
        // fixed.
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter outputWriter = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(outputWriter);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; skipping this could leave bytes
        // unwritten and truncate the body.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
