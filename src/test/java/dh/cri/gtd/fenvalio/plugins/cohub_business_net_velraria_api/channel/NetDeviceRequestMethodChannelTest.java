package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInDevices;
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
 * SDK the logout fails; with a camera told to the device SDK stand-in, the LAN tool's device APIs
 * answer on a login to it, a setting that is set reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDeviceRequestMethodChannelTest {
    static final String CAMERA = "szSerialNo=9Q3HBR5521 szIP=10.0.7.31 szMac=02:11:22:33:44:55 szDeviceType=IPC nPort=37777"
            + " byInitStatus=2 wVideoInputCh=1 szUserName=admin szPassWord=Harbour2026 iIPVersion=4";
    private static final String MAC = "02:11:22:33:44:55";

    private final List<Object> events = new ArrayList<>();
    private String loginHandle;

    /** The program started, its response channel listened to. */
    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> start = AppStart.start();
        assertTrue(AppStart.messenger().listen("channel/event/net_velraria_api/response", null, new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void endOfStream() { }
        }));
        return start;
    }

    /** A net-device API call for the camera (its login handle added once logged in), and its answer. */
    private JsonObject call(String method, String fields) {
        int before = events.size();
        String param = "\"deviceMac\":\"" + MAC + "\"" + (loginHandle != null ? ",\"loginHandle\":" + loginHandle : "")
                + (fields.isEmpty() ? "" : "," + fields);
        String request = "{\"sessionId\":\"s-" + method + "\",\"paramList\":[{" + param + "}]}";
        AppStart.callDart("channel/method/net_velraria_api/request", method, Collections.singletonMap("requestJsonString", request), null);
        assertTrue(method + " answers", AppStart.await(() -> events.size() > before));
        return JsonParser.parseString((String) events.get(before)).getAsJsonObject();
    }

    private JsonObject login(String password) {
        JsonObject answer = call("login", "\"deviceIp\":\"10.0.7.31\",\"username\":\"admin\",\"password\":\"" + password + "\",\"deviceType\":\"IPC\"");
        if (answer.get("success").getAsBoolean()) loginHandle = answer.getAsJsonObject("data").get("loginHandle").getAsString();
        return answer;
    }

    private static JsonObject data(JsonObject answer) {
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
        return answer.getAsJsonObject("data");
    }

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

    /** A wrong password is refused with the code the app reads as one; the login reports the camera's channels. */
    @Test
    public void loginReportsTheChannelCount() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            JsonObject refused = login("wrong");
            assertFalse(refused.get("success").getAsBoolean());
            assertEquals(INetSDK.ERROR_PASSWORD, refused.get("errorCode").getAsInt());

            assertEquals(1, data(login("Harbour2026")).get("deviceChannelCount").getAsInt());
            assertEquals(1, data(call("getDeviceChannelNum", "")).get("channelNum").getAsInt());
        }
    }

    /** The image flip that is set reads back (the device keeps the channel's image config). */
    @Test
    public void imageSettingThatIsSetReadsBack() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            login("Harbour2026");
            assertFalse(data(call("getFlipEnable", "\"channel\":0")).get("bFlip").getAsBoolean());
            data(call("setFlipEnable", "\"channel\":0,\"bFlip\":true,\"bMirror\":false"));
            JsonObject flip = data(call("getFlipEnable", "\"channel\":0"));
            assertTrue(flip.get("bFlip").getAsBoolean());
            assertFalse(flip.get("bMirror").getAsBoolean());
        }
    }
}
