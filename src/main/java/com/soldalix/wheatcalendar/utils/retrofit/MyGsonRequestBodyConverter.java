package com.soldalix.wheatcalendar.utils.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 描述 将bean写成JSON请求体
 */
final class MyGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The charset in the media type is the one RequestBody.create encodes the text with.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // newJsonWriter applies the Gson settings (null serialization, HTML escaping) to the
        // writer.
        JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
        adapter.write(jsonWriter, value);
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, stringWriter.toString());
    }
}
