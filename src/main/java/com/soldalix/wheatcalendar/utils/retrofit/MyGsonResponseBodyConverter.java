/*
 * Converts a Retrofit response body into the target bean only when its top-level integer "code" is
 * one of four success values, and otherwise throws ErrorCallBackException with the raw body
 * attached. convert reads the body once as a string and checks the code with org.json. It then
 * hands the same string to the Gson adapter in normalCallback, which closes the body when it
 * finishes.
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

/**
 * 描述 将ResponseBody转换成需要的bean
 */
final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // An OkHttp body can be consumed only once, so the text is kept and reused for both the
        // code check and the Gson parse.
        String s = value.string();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A body that is not a JSON object, or that lacks an integer "code", throws
            // JSONException, which is rethrown as ErrorCallBackException with that cause.
            int code = jsonObject.getInt("code");
            // 仅这些code视为请求成功
            if (code == 2000
                    || code == 2060
                    || code == 2050
                    || code == 2010) {
                return normalCallback(value, s);
            } else {
                // Example: {"code":4000,...} ends up here, and getJsonContent on the exception
                // returns that whole text.
                throw new ErrorCallBackException("RequestErrorCallback", s);
            }
        } catch (JSONException e) {
            throw new ErrorCallBackException("JSONException", e);
        }
    }

    private T normalCallback(ResponseBody value, String s) throws IOException {
        MediaType mediaType = value.contentType();
        // Uses UTF-8 when there is no content type or no charset; the string is re-encoded in the
        // same charset so the reader decodes it unchanged.
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        InputStream inputStream = new ByteArrayInputStream(s.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
