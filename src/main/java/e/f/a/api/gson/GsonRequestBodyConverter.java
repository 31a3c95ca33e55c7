package e.f.a.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import h.d0;
import h.j0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k.h_2;

/**
 *  用于生成 requestBody 的工具
 */
public final class GsonRequestBodyConverter<T> implements h_2<T, j0> {

    private static final d0 MEDIA_TYPE = d0.d("application/json; charset=UTF-8");
    /**
     * Must match the charset declared in MEDIA_TYPE.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public j0 a(T value) throws IOException {
        i.c_2 buffer = new i.c_2();
        OutputStreamWriter outputWriter = new OutputStreamWriter(buffer.O0(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(outputWriter);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter. Without it, encoded bytes may still sit in the
        // writer and buffer would be read short.
        jsonWriter.close();
        return j0.e(MEDIA_TYPE, buffer.k0());
    }
}
