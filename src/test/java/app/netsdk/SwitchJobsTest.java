/*
 * Drives the switch APIs end to end the way the Dart side calls them. Each test tells the switch
 * SDK about the one switch described by SWITCH, starts the app, and listens on the response event
 * channel. Calls go out on the request method channel with no direct answer: call() tags each one
 * with a fresh session id and waits until a response with that id appears among the collected
 * events. Tests log in first and pass the handle in every later call, then check that values come
 * back as SWITCH describes them, or that what they set is read back.
 */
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
    /**
     * Every value read before anything is set comes from here: name TS-8, soft version V1.0.1,
     * serial TS8SN001, 8 ports and 4 PoE ports, country DE, one WAN on DHCP, the Office Wi-Fi, and
     * two neighbours on port1 and port5, where only the second has class, MAC and remote port.
     */
    private static final String SWITCH = "ip=192.168.1.30 port=80 userName=admin password=Admin123 deviceName=TS-8"
            + " firmwareVersion=F2.1 softVersion=V1.0.1 SN=TS8SN001 ports=8 poePorts=4 countryCode=DE"
            + " WAN=[{\"WANName\":\"WAN1\",\"WANType\":0,\"DHCP\":{\"DHCPEnable\":1},\"PPPoE\":{},\"DNS\":[]}]"
            + " wifiGroup=[{\"SSID\":\"Office\",\"encryptType\":1,\"password\":\"secret123\"}]"
            + " neighbors=[{\"localPortDesc\":\"port1\",\"remoteDeviceName\":\"IPC-Gate\",\"remoteIPAddr\":\"192.168.1.64\"},"
            + "{\"localPortDesc\":\"port5\",\"remoteDeviceName\":\"NVR-4\",\"remoteDeviceClass\":\"NVR\","
            + "\"remoteIPAddr\":\"192.168.1.108\",\"remoteMacAddr\":\"aa:bb:cc:00:01:08\",\"remotePortDesc\":\"eth0\"}]";

    /**
     * Never cleared, so call() finds its response by session id rather than by position; call()
     * locks it while iterating.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counter behind the session ids: a test's first call uses s1 and the next s2, and since JUnit
     * makes a new instance per test, the ids restart with each test.
     */
    private int sessions;

    private ActivityController<MainActivity> start() {
        // The tests rely on this call, made before each start, to give them the switch as SWITCH
        // describes it, including the password Admin123 that another test changes.
        StandInSwitches.tell(SWITCH);
        ActivityController<MainActivity> start = AppStart.start();
        // The listener is registered once the app has started and before any call, and the
        // assertion checks that the channel accepted it.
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
        // The param fields follow a comma inside the single paramList entry, so param must hold at
        // least one field; every call names the same device MAC.
        String request = "{\"sessionId\":\"" + session + "\",\"paramList\":[{\"deviceMac\":\"aa:bb:cc:00:00:30\"," + param + "}]}";
        // No answer object is passed, because the result arrives only as an event on the response
        // channel.
        AppStart.callDart("channel/method/net_velraria_api/request", api, AppStart.params("requestJsonString", request), null);
        JsonObject[] found = new JsonObject[1];
        assertTrue(api + " answered", AppStart.await(() -> {
            // Iterating a synchronized list needs the list's own lock, or a response added during
            // the loop could make the iteration throw.
            synchronized (events) {
                for (Object event : events) {
                    JsonObject response = JsonParser.parseString((String) event).getAsJsonObject();
                    // Each pass parses every event collected so far again, and the unique session
                    // id picks out this call's response.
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
        // Returns the login handle as a string, or null when the switch refuses the password, as
        // thePasswordIsChangedWithTheOldOne relies on.
        return response.get("success").getAsBoolean() ? response.getAsJsonObject("data").get("loginHandle").getAsString() : null;
    }

    private JsonObject data(JsonObject response) {
        // Fails the test and shows the whole response when a call did not succeed, so a reading
        // test stops at the first refused step.
        assertTrue(response.toString(), response.get("success").getAsBoolean());
        return response.getAsJsonObject("data");
    }

    @Test
    public void loginWithTheSwitchPasswordAndTheBasicProps() {
        try (ActivityController<MainActivity> start = start()) {
            JsonObject refused = call("ttlvLogin", "\"deviceIp\":\"192.168.1.30\",\"port\":80,\"segment\":\"http\","
                    + "\"username\":\"admin\",\"password\":\"wrong\"");
            assertFalse(refused.toString(), refused.get("success").getAsBoolean());
            // 1879048194 is 0x70000002, the same code the password change returns for a wrong old
            // password.
            assertEquals(1879048194L, refused.get("errorCode").getAsLong());
            assertFalse("the refusal says why", refused.get("errorMsg").getAsString().isEmpty());

            String handle = login("Admin123");
            JsonObject props = data(call("tsGetDeviceBasicProps", "\"loginHandle\":\"" + handle + "\""));
            assertEquals("TS-8", props.get("deviceName").getAsString());
            assertEquals("V1.0.1", props.get("softVersion").getAsString());
            assertEquals("TS8SN001", data(call("tsGetVersionInfo", "\"loginHandle\":\"" + handle + "\"")).get("SN").getAsString());

            assertTrue(call("ttlvLogout", "\"loginHandle\":\"" + handle + "\"").get("success").getAsBoolean());
            // Once logged out, the old handle no longer reaches the switch.
            assertFalse(call("tsGetDeviceBasicProps", "\"loginHandle\":\"" + handle + "\"").get("success").getAsBoolean());
        }
    }

    @Test
    public void aPortAndAPoeSettingAreReadBack() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            // Sets a nickname and turns linkCfg off on port 2; the next call turns PoE off on port
            // 1.
            assertTrue(call("tsBatchSetPortCfg", handle + ",\"cfgParams\":[{\"portInfoList\":[{\"portID\":2}],"
                    + "\"portCfg\":{\"portNick\":\"Camera\",\"linkCfg\":false}}]").get("success").getAsBoolean());
            assertTrue(call("tsBatchSetPoePortCfg", handle + ",\"cfgParams\":[{\"portInfoList\":[{\"portID\":1}],"
                    + "\"poePortCfg\":{\"poeEnable\":false}}]").get("success").getAsBoolean());
            // Port 6 is refused even though port 1 was accepted, and SWITCH tells of 4 PoE ports.
            assertFalse(call("tsBatchSetPoePortCfg", handle + ",\"cfgParams\":[{\"portInfoList\":[{\"portID\":6}],"
                    + "\"poePortCfg\":{\"poeEnable\":false}}]").get("success").getAsBoolean());

            // With offset 0 the list starts at port 1, so port 2 sits at index 1.
            JsonObject port = data(call("tsGetPortList", handle + ",\"length\":8,\"offset\":0")).getAsJsonArray("dataList").get(1).getAsJsonObject();
            assertEquals("Camera", port.get("portNick").getAsString());
            assertFalse(port.get("linkCfg").getAsBoolean());
            JsonObject poe = data(call("tsGetPoePortCfg", handle + ",\"len\":8,\"offset\":0"));
            // The PoE list holds 4 entries even though 8 were asked for; index 0, set off above,
            // reads false, and index 1 is left on.
            assertEquals(4, poe.getAsJsonArray("dataList").size());
            assertFalse(poe.getAsJsonArray("dataList").get(0).getAsJsonObject().get("poeEnable").getAsBoolean());
            assertTrue(poe.getAsJsonArray("dataList").get(1).getAsJsonObject().get("poeEnable").getAsBoolean());
        }
    }

    @Test
    public void theWanIsReadAndSet() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            // The WAN fields as told (WANName, DHCP.DHCPEnable) come back under other names,
            // wanName and dhcpInfo.dhcpEnable.
            JsonObject wan = data(call("getWanInfos", handle)).getAsJsonArray("wanList").get(0).getAsJsonObject();
            assertEquals("WAN1", wan.get("wanName").getAsString());
            assertEquals(1, wan.getAsJsonObject("dhcpInfo").get("dhcpEnable").getAsInt());

            // Switches WAN1 to a static address with DHCP off and an MTU of 1480, and the read
            // that follows checks all three.
            assertTrue(call("setWanInfos", handle + ",\"wanList\":[{\"wanName\":\"WAN1\",\"wanType\":1,"
                    + "\"dhcpInfo\":{\"dhcpEnable\":0},\"staticInfo\":{\"ipAddress\":\"10.0.0.2\",\"subnetMask\":\"255.255.255.0\","
                    + "\"defaultGateWay\":\"10.0.0.1\",\"dns\":[\"10.0.0.1\"]},\"seniorInfo\":{\"mtu\":1480}}]").get("success").getAsBoolean());
            wan = data(call("getWanInfos", handle)).getAsJsonArray("wanList").get(0).getAsJsonObject();
            assertEquals(0, wan.getAsJsonObject("dhcpInfo").get("dhcpEnable").getAsInt());
            assertEquals("10.0.0.2", wan.getAsJsonObject("staticInfo").get("ipAddress").getAsString());
            assertEquals(1480, wan.getAsJsonObject("seniorInfo").get("mtu").getAsInt());
        }
    }

    @Test
    public void theCountryCodeIsReadAndSet() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            // The switch must report the country code as settable; DE is the value from SWITCH,
            // and FR replaces it.
            assertTrue(data(call("getCountryCodeCaps", handle)).get("isSupportSetCountryCode").getAsBoolean());
            assertEquals("DE", data(call("getCountryCode", handle)).get("countryCode").getAsString());
            assertTrue(call("setCountryCode", handle + ",\"countryCode\":\"FR\"").get("success").getAsBoolean());
            assertEquals("FR", data(call("getCountryCode", handle)).get("countryCode").getAsString());
        }
    }

    @Test
    public void theWifiIsReadAndSetAndTheWizardSetsWifiAndCountry() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            assertEquals("Office", data(call("getWifiInfo", handle)).get("SSID").getAsString());
            // Sets an open network with an empty password; the told Wi-Fi had encryptType 1, and
            // it is read as a boolean.
            assertTrue(call("setWifiInfo", handle + ",\"SSID\":\"Lab\",\"encryptType\":false,\"password\":\"\"").get("success").getAsBoolean());
            JsonObject wifi = data(call("getWifiInfo", handle));
            assertEquals("Lab", wifi.get("SSID").getAsString());
            assertFalse(wifi.get("encryptType").getAsBoolean());

            // The wizard sets Wi-Fi and country in one call, and each is then checked through its
            // own getter.
            assertTrue(call("setWizardConfig", handle + ",\"SSID\":\"Home\",\"encryptType\":true,\"password\":\"home1234\","
                    + "\"countryCode\":\"IT\"").get("success").getAsBoolean());
            wifi = data(call("getWifiInfo", handle));
            assertEquals("Home", wifi.get("SSID").getAsString());
            assertTrue(wifi.get("encryptType").getAsBoolean());
            assertEquals("IT", data(call("getCountryCode", handle)).get("countryCode").getAsString());
        }
    }

    @Test
    public void theToldNeighboursArePaged() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            // A page of one entry from offset 1 holds the second neighbour, port5, while total
            // still counts both.
            JsonObject page = data(call("tsGetOppositeDeviceInfoList", handle + ",\"len\":1,\"offset\":1"));
            assertEquals(2, page.get("total").getAsInt());
            assertEquals(1, page.getAsJsonArray("dataList").size());
            JsonObject neighbour = page.getAsJsonArray("dataList").get(0).getAsJsonObject();
            assertEquals("port5", neighbour.get("localPortDesc").getAsString());
            assertEquals("NVR-4", neighbour.get("remoteDeviceName").getAsString());
            assertEquals("192.168.1.108", neighbour.get("remoteIPAddr").getAsString());
            assertEquals("aa:bb:cc:00:01:08", neighbour.get("remoteMacAddr").getAsString());
            // The told neighbour has no remoteSN, and the answer gives an empty string for it
            // rather than leaving it out.
            assertEquals("", neighbour.get("remoteSN").getAsString());
            // Offset 2 lies past both neighbours, so the call still succeeds and returns an empty
            // page.
            assertEquals(0, data(call("tsGetOppositeDeviceInfoList", handle + ",\"len\":8,\"offset\":2")).getAsJsonArray("dataList").size());
        }
    }

    @Test
    public void aRebootEndsTheLogin() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            // A reboot with delay 0 ends the login at once: the old handle then fails, while a
            // fresh login succeeds.
            assertTrue(call("tsRebootDevice", handle + ",\"delay\":0").get("success").getAsBoolean());
            assertFalse(call("tsGetDeviceBasicProps", handle).get("success").getAsBoolean());
            assertTrue(call("tsGetDeviceBasicProps", "\"loginHandle\":\"" + login("Admin123") + "\"").get("success").getAsBoolean());
        }
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() {
        try (ActivityController<MainActivity> start = start()) {
            String handle = "\"loginHandle\":\"" + login("Admin123") + "\"";
            JsonObject refused = call("tsModifyPassword", handle + ",\"username\":\"admin\",\"oldPassword\":\"wrong\",\"newPassword\":\"New12345\"");
            assertFalse(refused.get("success").getAsBoolean());
            // 0x70000002 equals the 1879048194 of a refused login.
            assertEquals(0x70000002, refused.get("errorCode").getAsInt());
            assertTrue(call("tsModifyPassword", handle + ",\"username\":\"admin\",\"oldPassword\":\"Admin123\",\"newPassword\":\"New12345\"")
                    .get("success").getAsBoolean());
            // After the change the old password is refused and login returns null, while the new
            // one is accepted.
            assertEquals(null, login("Admin123"));
            assertTrue(login("New12345") != null);
        }
    }
}
