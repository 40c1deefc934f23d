package app.devicesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.company.NetSDK.StandInDevices;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.EventChannel;

/**
 * The net-device plugin's LAN search, as the Dart side runs it: it listens for search results,
 * starts the search, and each device on the network reaches it through the search store. Also a
 * recorder's search of its own network, and a search by IP.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDeviceLanSearchTest {
    private static final String REQUEST = "channel/method/net_velraria_api/request";

    /** What the plugin sends on its event channel channel/event/net_velraria_api/NAME. */
    private static List<Object> listen(String name) {
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        assertTrue(AppStart.messenger().listen("channel/event/net_velraria_api/" + name, null, new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void endOfStream() { }
        }));
        return events;
    }

    /** A single request (param) as the Dart side makes it, and its answer, the events it sent delivered. */
    private static JsonObject request(String method, String param) {
        AppStart.Answer answer = new AppStart.Answer();
        AppStart.callDart(REQUEST, method, AppStart.params("requestJsonString", "{\"sessionId\":\"1\",\"param\":{" + param + "}}"), answer);
        assertTrue(method + " answers", AppStart.await(10_000, () -> answer.value != null));
        AppStart.idle();
        return JsonParser.parseString(String.valueOf(answer.value)).getAsJsonObject();
    }

    @Test
    public void theDevicesOnTheNetworkReachTheDartSide() throws InterruptedException {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> found = Collections.synchronizedList(new ArrayList<>());
            AppStart.messenger().listen("channel/event/net_velraria_api/search_device_data", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { found.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            });
            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart("channel/method/net_velraria_api/request", "startSearch",
                    AppStart.params("requestJsonString", "{\"sessionId\":\"1\",\"param\":{}}"), answer);
            // The plugin answers and sends the results from its own threads: they get real time too.
            AppStart.await(10_000, () -> answer.value != null && found.size() >= 2);

            assertTrue(String.valueOf(answer.value), String.valueOf(answer.value).contains("\"success\":true"));
            assertTrue(found.toString(), found.size() == 2 && found.toString().contains(AddFlow.CAMERA)
                    && found.toString().contains(AddFlow.RECORDER));
        }
    }

    /** startNvrSearch on the recorder's login lists the camera on its network on the search channel; the stop ends it. */
    @Test
    public void aRecordersSearchListsTheCameraOnItsNetworkAndStops() {
        AddFlow.tellDevices();
        StandInDevices.tellNetwork("192.168.1.21", "192.168.1.20");
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> found = listen("search_device_data");
            List<Object> responses = listen("response");
            AppStart.callDart(REQUEST, "login", AppStart.params("requestJsonString", "{\"sessionId\":\"l\",\"paramList\":[{\"deviceIp\":\"192.168.1.21\","
                    + "\"username\":\"admin\",\"password\":\"Admin12345\",\"deviceType\":\"NVR\"}]}"), null);
            assertTrue(AppStart.await(10_000, () -> !responses.isEmpty()));
            String recorder = JsonParser.parseString((String) responses.get(0)).getAsJsonObject().getAsJsonObject("data").get("loginHandle").getAsString();

            JsonObject started = request("startNvrSearch", "\"searchHandleLong\":" + recorder);
            assertTrue(started.toString(), started.get("success").getAsBoolean());
            assertEquals(1, found.size());
            assertTrue(found.toString(), found.get(0).toString().contains(AddFlow.CAMERA));

            String search = "\"searchHandleLong\":" + started.getAsJsonObject("data").get("subscribeHandle").getAsString();
            assertTrue(request("stopNvrSearch", search).get("success").getAsBoolean());
            assertFalse(request("stopNvrSearch", search).get("success").getAsBoolean());
        }
    }

    /** startSearchByIP lists the camera at the IP through the running search; an IP that nothing answers on lists nothing. */
    @Test
    public void aSearchByIpListsTheCameraAtIt() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> found = listen("search_device_data");
            request("startSearch", "");
            assertTrue(AppStart.await(10_000, () -> found.size() >= 2));

            // (An earlier test's search may still run: it hears the camera too.)
            int before = found.size();
            assertTrue(request("startSearchByIP", "\"ipList\":[\"192.168.1.20\"]").get("success").getAsBoolean());
            assertTrue(found.toString(), found.size() > before && found.get(found.size() - 1).toString().contains(AddFlow.CAMERA));
            int after = found.size();
            assertTrue(request("startSearchByIP", "\"ipList\":[\"192.168.1.99\"]").get("success").getAsBoolean());
            assertEquals(after, found.size());
        }
    }
}
