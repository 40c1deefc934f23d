package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.company.NetSDK.INetSDK;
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
 * The net-device plugin's device channel (v2 APIs), registered at the start: a call is acknowledged
 * at once and the API named by the method answers on the device event channel with the request's
 * session and device; a name that no API has is not implemented.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMethodChannelTest {

    @Test
    public void apiAnswersOnTheEventChannel() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> events = new ArrayList<>();
            assertTrue(AppStart.messenger().listen("co_device_event_channel", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { events.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            }));

            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart("co_device_method_channel", "getRenteRex", Collections.singletonMap("requestJsonString",
                    "{\"sessionID\":\"s-2\",\"deviceMac\":\"AA:BB\",\"param\":{\"channelID\":1,\"loginHandle\":7}}"), answer);
            assertFalse(answer.notImplemented);
            assertNull(answer.value);
            AppStart.await(() -> !events.isEmpty());
            JsonObject response = JsonParser.parseString((String) events.get(0)).getAsJsonObject();
            assertEquals("s-2", response.get("sessionID").getAsString());
            assertEquals("AA:BB", response.get("deviceMac").getAsString());
            // Login handle 7 reaches no device: the config read fails with the SDK's error.
            assertFalse(response.get("success").getAsBoolean());
            assertEquals(INetSDK.GetLastError(), response.get("errorCode").getAsInt());

            AppStart.Answer unknown = new AppStart.Answer();
            AppStart.callDart("co_device_method_channel", "noSuchApi", Collections.singletonMap("requestJsonString", "{}"), unknown);
            assertTrue(unknown.notImplemented);
        }
    }

    /** A call without its request (nothing to parse) is still answered, as a failure, on the event channel. */
    @Test
    public void callWithoutRequestIsAnsweredAsFailure() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> events = new ArrayList<>();
            assertTrue(AppStart.messenger().listen("co_device_event_channel", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { events.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            }));

            AppStart.callDart("co_device_method_channel", "getRenteRex", Collections.emptyMap(), new AppStart.Answer());
            assertTrue("answered", AppStart.await(() -> !events.isEmpty()));
            assertFalse(JsonParser.parseString((String) events.get(0)).getAsJsonObject().get("success").getAsBoolean());
        }
    }
}
