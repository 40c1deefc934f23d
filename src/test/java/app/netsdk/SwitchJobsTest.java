package app.netsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtavo.lib.StandInSwitches;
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
 * The switch jobs as the Dart side runs them: each call goes through the net-device request channel to its
 * handler, TslDeviceService and the switch SDK (its stand-in, told of one switch), and answers on the response
 * event channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchJobsTest {
    private static final String SWITCH = "ip=192.168.1.30 port=80 userName=admin password=Admin123 deviceName=TS-8"
            + " firmwareVersion=F2.1 softVersion=V1.0.1 SN=TS8SN001 ports=8 poePorts=4 countryCode=DE"
            + " WAN=[{\"WANName\":\"WAN1\",\"WANType\":0,\"DHCP\":{\"DHCPEnable\":1},\"PPPoE\":{},\"DNS\":[]}]"
            + " wifiGroup=[{\"SSID\":\"Office\",\"encryptType\":1,\"password\":\"secret123\"}]";

    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private int sessions;

    private ActivityController<MainActivity> start() {
        StandInSwitches.tell(SWITCH);
        ActivityController<MainActivity> start = AppStart.start();
        assertTrue(AppStart.messenger().listen("channel/event/net_velraria_api/response", null, new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void endOfStream() { }
        }));
        return start;
    }

    /** A call of the Dart side with one param (its JSON fields), and the response that it gets. */
    private JsonObject call(String api, String param) {
        String session = "s" + (++sessions);
        String request = "{\"sessionId\":\"" + session + "\",\"paramList\":[{\"deviceMac\":\"aa:bb:cc:00:00:30\"," + param + "}]}";
        AppStart.callDart("channel/method/net_velraria_api/request", api, AppStart.params("requestJsonString", request), null);
        JsonObject[] found = new JsonObject[1];
        assertTrue(api + " answered", AppStart.await(() -> {
            synchronized (events) {
                for (Object event : events) {
                    JsonObject response = JsonParser.parseString((String) event).getAsJsonObject();
                    if (response.get("sessionId").getAsString().equals(session)) found[0] = response;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private String login(String password) {
        JsonObject response = call("ttlvLogin", "\"deviceIp\":\"192.168.1.30\",\"port\":80,\"segment\":\"http\","
                + "\"username\":\"admin\",\"password\":\"" + password + "\"");
        return response.get("success").getAsBoolean() ? response.getAsJsonObject("data").get("loginHandle").getAsString() : null;
    }

    private JsonObject data(JsonObject response) {
        assertTrue(response.toString(), response.get("success").getAsBoolean());
        return response.getAsJsonObject("data");
    }

    @Test
    public void loginWithTheSwitchPasswordAndTheBasicProps() {
        try (ActivityController<MainActivity> start = start()) {
            JsonObject refused = call("ttlvLogin", "\"deviceIp\":\"192.168.1.30\",\"port\":80,\"segment\":\"http\","
                    + "\"username\":\"admin\",\"password\":\"wrong\"");
            assertFalse(refused.toString(), refused.get("success").getAsBoolean());
            assertEquals(1879048194L, refused.get("errorCode").getAsLong());

            String handle = login("Admin123");
            JsonObject props = data(call("tsGetDeviceBasicProps", "\"loginHandle\":\"" + handle + "\""));
            assertEquals("TS-8", props.get("deviceName").getAsString());
            assertEquals("V1.0.1", props.get("softVersion").getAsString());
            assertEquals("TS8SN001", data(call("tsGetVersionInfo", "\"loginHandle\":\"" + handle + "\"")).get("SN").getAsString());

            assertTrue(call("ttlvLogout", "\"loginHandle\":\"" + handle + "\"").get("success").getAsBoolean());
            assertFalse(call("tsGetDeviceBasicProps", "\"loginHandle\":\"" + handle + "\"").get("success").getAsBoolean());
        }
    }
}
