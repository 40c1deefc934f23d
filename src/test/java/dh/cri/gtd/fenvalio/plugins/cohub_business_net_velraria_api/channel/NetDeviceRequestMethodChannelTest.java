package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.EventChannel;

/**
 * The net-device request channel, which the net-device plugin registers at the start: a Flutter call
 * is dispatched by its method name to the API that the registry holds under that name, which
 * answers on the response event channel with the request's session id. With no device behind the
 * SDK the logout fails.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDeviceRequestMethodChannelTest {

    @Test
    public void logoutCallIsDispatchedAndAnsweredOnTheResponseChannel() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> events = new ArrayList<>();
            assertTrue(AppStart.messenger().listen("channel/event/net_velraria_api/response", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { events.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            }));

            String request = "{\"sessionId\":\"s-1\",\"paramList\":[{\"deviceMac\":\"AA:BB\",\"loginHandleLong\":7}]}";
            AppStart.callDart("channel/method/net_velraria_api/request", "logout",
                    Collections.singletonMap("requestJsonString", request), null);

            AppStart.await(() -> !events.isEmpty());
            assertEquals(1, events.size());
            JsonObject response = JsonParser.parseString((String) events.get(0)).getAsJsonObject();
            assertEquals("s-1", response.get("sessionId").getAsString());
            assertTrue(!response.get("success").getAsBoolean());
            assertEquals("AA:BB", response.getAsJsonObject("data").get("deviceMac").getAsString());
        }
    }
}
