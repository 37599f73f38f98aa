/*
 * Runs the two Retrofit response converter factories directly on JSON text, then once through
 * AlmanacActivity against the stub server. The calendar factory passes codes 2000, 2010, 2050 and
 * 2060 and throws ErrorCallBackException for other codes. The weather factory passes state 1 and
 * throws WeatherErrorCallBackException for other states. Both keep the refused body in the
 * exception.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.bean.almanac.AlmanacCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.view.activity.AlmanacActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /** Converts body to type with the converter the factory gives Retrofit. */
    @SuppressWarnings("unchecked")
    private static <T> T convert(Converter.Factory factory, Class<T> type, String body) throws IOException {
        // Asks the factory for the converter Retrofit would use, with no annotations, and feeds it
        // a UTF-8 JSON body.
        return (T) factory.responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), body));
    }

    @Test
    public void calendarConverterPassesSuccessCodesAndKeepsRefusedBody() throws IOException {
        Converter.Factory factory = MyResponseConverterFactory.create();
        for (int code : new int[]{2000, 2010, 2050, 2060}) {
            assertEquals(code, convert(factory, BaseCallbackData.class, "{\"code\":" + code + ",\"interfaceName\":\"scheduleList\"}").getCode());
        }
        String refused = "{\"code\":4001,\"msg\":\"token无效\",\"interfaceName\":\"scheduleList\"}";
        ErrorCallBackException e = assertThrows(ErrorCallBackException.class, () -> convert(factory, BaseCallbackData.class, refused));
        // The fixed message RequestErrorCallback marks a reply the server refused; the raw body
        // stays available through getJsonContent.
        assertEquals("RequestErrorCallback", e.getMessage());
        assertEquals(refused, e.getJsonContent());
    }

    @Test
    public void weatherConverterPassesStateOneAndKeepsRefusedBody() throws IOException {
        Converter.Factory factory = MyWeatherResponseConverterFactory.create();
        assertEquals("海中金", convert(factory, AlmanacCallbackData.class, "{\"state\":1,\"data\":{\"wuxing\":\"海中金\"}}").getData().getWuxing());
        String refused = "{\"state\":0,\"message\":\"暂无该日期的黄历\"}";
        WeatherErrorCallBackException e = assertThrows(WeatherErrorCallBackException.class, () -> convert(factory, AlmanacCallbackData.class, refused));
        assertEquals("RequestErrorCallback", e.getMessage());
        assertEquals(refused, e.getJsonContent());
    }

    @Test
    public void malformedBodyFailsAsNoServerReply() {
        for (Converter.Factory factory : List.of(MyResponseConverterFactory.create(), MyWeatherResponseConverterFactory.create())) {
            // Truncated JSON makes both factories throw an ErrorCallBackException, but with a
            // message other than RequestErrorCallback, so a broken body can be told apart from a
            // refusal.
            ErrorCallBackException e = assertThrows(ErrorCallBackException.class, () -> convert(factory, BaseCallbackData.class, "{\"code\":2000,"));
            assertNotEquals("RequestErrorCallback", e.getMessage());
        }
    }

    @Test
    public void weatherServersMessageReachesTheScreen() {
        TestServers.start();
        Robolectric.buildActivity(AlmanacActivity.class, new Intent().putExtra("curSelectDate", "1800-01-01")).setup();
        // The server refuses date 1800-01-01; the screen toasts the server's message followed by a
        // colon and the requested date.
        TestServers.await("the server's message", () -> "暂无该日期的黄历: 1800-01-01".equals(ShadowToast.getTextOfLatestToast()));
    }
}
