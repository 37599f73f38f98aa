/*
 * Lazily created singleton that builds the Retrofit API service with RxJava2 call adapters, the
 * custom response converter and body-level HTTP logging. Each getApiServer call goes through
 * getRetrofit, which builds a fresh OkHttpClient and Retrofit and overwrites the shared static
 * sRetrofit. HttpLogger collects the interceptor's per-line output and prints it as one combined
 * entry when a response ends.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

import androidx.annotation.NonNull;

import com.soldalix.wheatcalendar.utils.JsonUtil;
import com.soldalix.wheatcalendar.utils.LogUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 描述 Retrofit相关的服务类
 */
public class RetrofitClient {

    private static RetrofitClient sInstance;
    /**
     * Reassigned on every getRetrofit call, so it holds only the most recently built instance.
     */
    private static Retrofit sRetrofit;
    private static Lock sLock = new ReentrantLock();

    private RetrofitClient() {

    }

    /**
     * Checks once without the lock and again while holding it, so threads that pass the first
     * check together still create only one instance between them.
     */
    public static RetrofitClient getInstance() {
        if (sInstance == null) {
            sLock.lock();
            if (sInstance == null) {
                sInstance = new RetrofitClient();
            }
            sLock.unlock();
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //BODY指显示基本的信息和Url、方法、Header、RequestBody、响应行、响应的Header、ResponseBody
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(httpLoggingInterceptor)
                .build();

        // The base URL ends with '/', as Retrofit requires, and the relative paths in
        // RetrofitService resolve under it. The calendar.api.base setting can point it elsewhere.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("calendar.api.base", "https://calendar-api.example/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyResponseConverterFactory.create())
                .build();

        return sRetrofit;
    }

    public RetrofitService getApiServer() {
        return getRetrofit().create(RetrofitService.class);
    }

    private class HttpLogger implements HttpLoggingInterceptor.Logger {
        private StringBuilder mMessage = new StringBuilder();

        @Override
        public synchronized void log(@NonNull String message) {
            // 请求或者响应开始
            if (message.startsWith("--> POST")) {
                // A line starting with "--> POST" opens a new request, so the text buffered from
                // the previous exchange is discarded.
                mMessage.setLength(0);
            }
            // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                // Lines that are wrapped as a JSON object or array go through JsonUtil.formatJson
                // before they are buffered.
                message = JsonUtil.formatJson(message);
            }
            mMessage.append(message.concat("\n"));
            // 响应结束，打印整条日志
            if (message.startsWith("<-- END HTTP")) {
                // When the end marker arrives, the whole buffered exchange is written in a single
                // debug log call.
                LogUtil.d(mMessage.toString());
            }
        }
    }
}
