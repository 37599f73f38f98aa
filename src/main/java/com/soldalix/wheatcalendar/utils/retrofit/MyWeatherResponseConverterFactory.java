package com.soldalix.wheatcalendar.utils.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for weather endpoints: responses are accepted only when their state field
 * equals 1.
 */
public class MyWeatherResponseConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    @SuppressWarnings("unused")
    public static MyWeatherResponseConverterFactory create() {
        // Uses a default Gson with no custom type adapters.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Decoding from JSON
     * (when no charset is specified by a header) will use UTF-8.
     */
    @SuppressWarnings("SameParameterValue")
    public static MyWeatherResponseConverterFactory create(Gson gson) {
        // A null gson fails here at setup time rather than on the first response.
        if (gson == null) throw new NullPointerException("gson == null");
        return new MyWeatherResponseConverterFactory(gson);
    }

    private final Gson gson;

    private MyWeatherResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns a converter for every type, so Retrofit never consults response converter factories
     * added after this one.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyWeatherGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter<>(gson, adapter);
    }
}
