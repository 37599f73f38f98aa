/*
 * Does the same conversion as the general converter, but success means an integer "state" equal to
 * 1. Any other state throws WeatherErrorCallBackException holding the body text. Parse failures
 * still come out as plain ErrorCallBackException, and because the weather type is a subclass,
 * callers must check for it first.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class MyWeatherGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyWeatherGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String s = value.string();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Example: {"state":1,...} is parsed into T, while {"state":0,...} is rejected with
            // its text attached.
            int state = jsonObject.getInt("state");
            if (state == 1) {
                return normalCallback(value, s);
            } else {
                throw new WeatherErrorCallBackException("RequestErrorCallback", s);
            }
        } catch (JSONException e) {
            throw new ErrorCallBackException("JSONException", e);
        }
    }

    private T normalCallback(ResponseBody value, String s) throws IOException {
        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        // Re-encodes the already consumed body string in the content-type charset, or in UTF-8
        // when there is none, so Gson reads exactly the same text.
        InputStream inputStream = new ByteArrayInputStream(s.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // Throws if anything follows the first JSON value, so a body with trailing data is not
            // accepted silently.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
