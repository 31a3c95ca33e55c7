package e.f.a.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import h.j0;
import h.l0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import k.h_2;
import k.u;

/**
 * 创建 Gson 的解释器
 */
public final class GsonConverterFactory extends h_2.a_2 {

    private final Gson gson;

    /**
     * Private, so instances come only from create, which rejects a null Gson.
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Uses a Gson with default settings.
     */
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public h_2<?, j0> c(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          u retrofit) {
        // The adapter comes from the shared Gson, so its settings and registered adapters apply
        // when writing values of this type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public h_2<l0, ?> d(Type type,
                                                               Annotation[] annotations, u retrofit) {
        // The same lookup is used for reading, and the declared type decides the adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
