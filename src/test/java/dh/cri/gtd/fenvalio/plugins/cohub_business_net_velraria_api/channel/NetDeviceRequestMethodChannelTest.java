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
 * answer on a login to it, a setting that is set reads back; its forgotten password is reset by
 * its security code, and a new camera is initialised through a recorder.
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

    /** A LAN search (startSearch, a single request) until getAllSearchedDevices lists the camera; the list. */
    private String search(String expected) {
        AppStart.callDart("channel/method/net_velraria_api/request", "startSearch",
                Collections.singletonMap("requestJsonString", "{\"sessionId\":\"s\",\"param\":{}}"), new AppStart.Answer());
        AppStart.Answer listed = new AppStart.Answer();
        AppStart.await(10_000, () -> {
            AppStart.callDart("channel/method/net_velraria_api/request", "getAllSearchedDevices",
                    Collections.singletonMap("requestJsonString", "{}"), listed);
            return String.valueOf(listed.value).contains(expected);
        });
        return String.valueOf(listed.value);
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

            // The device's language can't be read either: the query is answered as failed.
            AppStart.callDart("channel/method/net_velraria_api/request", "getDeviceLanguage",
                    Collections.singletonMap("requestJsonString", request.replace("s-1", "s-2")), null);
            assertTrue(AppStart.await(() -> events.size() > 1));
            JsonObject language = JsonParser.parseString((String) events.get(1)).getAsJsonObject();
            assertEquals("s-2", language.get("sessionId").getAsString());
            assertFalse(language.get("success").getAsBoolean());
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

    /** Audio and record plan: the microphone switch and a day's record plan read back as they were set. */
    @Test
    public void audioAndRecordSettingsReadBack() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            login("Harbour2026");
            data(call("setAudioAcquisitionEnable", "\"channel\":0,\"enableAudioAcquisition\":true"));
            assertTrue(data(call("getAudioAcquisitionEnable", "\"channel\":0")).get("enableAudioAcquisition").getAsBoolean());

            // The plan's lists are the device's rows, the first before the week's days (Sunday first).
            data(call("setRecordInfo", "\"recordType\":1,\"timeSection\":[[],[{\"beginTime\":\"T080000\",\"endTime\":\"T180000\"}],[],[],[],[],[],[]]"));
            JsonObject sunday = data(call("getRecordInfo", "\"recordType\":1")).getAsJsonArray("timeSection").get(0).getAsJsonArray().get(0).getAsJsonObject();
            assertEquals("T080000", sunday.get("beginTime").getAsString());
            assertEquals("T180000", sunday.get("endTime").getAsString());

            // The web protocol's batch of config calls (devMultiConfig): a record mode set, then read with the config names.
            String set = "{\\\"method\\\":\\\"configManager.setConfig\\\",\\\"params\\\":{\\\"name\\\":\\\"RecordMode\\\",\\\"table\\\":[{\\\"Mode\\\":1}]}}";
            data(call("devMultiConfig", "\"protocols\":[\"" + set + "\"]"));
            String get = "{\\\"method\\\":\\\"configManager.getConfig\\\",\\\"params\\\":{\\\"name\\\":\\\"RecordMode\\\"}}";
            String names = "{\\\"method\\\":\\\"configManager.getMemberNames\\\",\\\"params\\\":{\\\"name\\\":\\\"All\\\"}}";
            com.google.gson.JsonArray answers = data(call("devMultiConfig", "\"protocols\":[\"" + get + "\",\"" + names + "\"]")).getAsJsonArray("callResponses");
            assertEquals(1, JsonParser.parseString(answers.get(0).getAsString()).getAsJsonObject().getAsJsonObject("params")
                    .getAsJsonArray("table").get(0).getAsJsonObject().get("Mode").getAsInt());
            assertTrue(answers.get(1).getAsString().contains("\"RecordMode\""));
        }
    }

    /** Network and OSD: the UPnP switch with its mapping and a channel's title read back. */
    @Test
    public void networkAndOsdSettingsReadBack() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            login("Harbour2026");
            data(call("setUpnpConfig", "\"enable\":true,\"mapTableList\":[{\"enable\":true,\"name\":\"HTTP\"}]"));
            JsonObject upnp = data(call("getUpnpConfig", ""));
            assertTrue(upnp.get("enable").getAsBoolean());
            assertEquals("HTTP", upnp.getAsJsonArray("mapTableList").get(0).getAsJsonObject().get("name").getAsString());

            data(call("setChannelTitle", "\"deviceChannel\":0,\"channelTitle\":\"Gate\""));
            assertEquals("Gate", data(call("getChannelTitle", "\"channelNum\":1")).getAsJsonArray("channelTitles").get(0).getAsString());
        }
    }

    /** Time and language: the device's clock runs from the time set; the language set reads back. */
    @Test
    public void timeAndLanguageSettingsReadBack() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            login("Harbour2026");
            data(call("setDeviceTime", "\"deviceTime\":{\"year\":2026,\"month\":5,\"day\":4,\"hour\":10,\"minute\":20,\"second\":0}"));
            JsonObject time = data(call("getDeviceTime", "")).getAsJsonObject("deviceTime");
            assertEquals("2026-5-4 10:20", time.get("year").getAsInt() + "-" + time.get("month").getAsInt() + "-" + time.get("day").getAsInt()
                    + " " + time.get("hour").getAsInt() + ":" + time.get("minute").getAsInt());

            data(call("setDeviceSystemLanguage", "\"language\":\"German\""));
            assertEquals("German", data(call("getDeviceSystemLanguage", "")).get("languageStr").getAsString());
        }
    }

    /** Access control and alarm rules: the door settings and the motion detection's sensitivity read back. */
    @Test
    public void accessAndAlarmRuleSettingsReadBack() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            String week = "[[],[],[],[],[],[],[]]";
            String motion = "\"sensitivity\":4,\"alarmSound\":\"\",\"timeSection\":" + week + ",\"lightTimeSection\":" + week;
            // Not logged in yet, the camera's motion config can't be read: the setting is refused with the SDK's error.
            JsonObject refused = call("setDeviceMotionDetectConfigInfo", motion);
            assertFalse(refused.get("success").getAsBoolean());
            assertTrue(refused.toString(), refused.get("errorCode").getAsInt() != 0);

            login("Harbour2026");
            data(call("set_access_control_cfg_of_lite", "\"accessControlLite\":{\"emState\":1,\"nUnlockHoldInterval\":5,\"bSensorEnable\":true}"));
            JsonObject door = data(call("get_access_control_cfg_of_lite", "")).getAsJsonObject("accessControlLite");
            assertEquals(5, door.get("nUnlockHoldInterval").getAsInt());
            assertTrue(door.get("bSensorEnable").getAsBoolean());

            data(call("setDeviceMotionDetectConfigInfo", motion));
            assertEquals(4, data(call("getDeviceMotionDetectConfigInfo", "")).get("sensitivity").getAsInt());
        }
    }

    /** A camera bound to a recorder's first remote channel is in the recorder's channel list; the second stays unbound. */
    @Test
    public void aCameraBoundToARecorderIsInItsChannelList() {
        StandInDevices.tell(CAMERA.replace("szDeviceType=IPC", "szDeviceType=NVR") + " wRemoteVideoInputCh=2");
        try (ActivityController<MainActivity> start = start()) {
            login("Harbour2026");
            data(call("nvrBindChannels", "\"allChannelCount\":2,\"channelList\":[{\"uniqueChannelNumber\":0,\"deviceChannelType\":0,"
                    + "\"deviceChannelId\":0,\"remoteDeviceInfo\":{\"enable\":true,\"address\":\"10.0.7.40\",\"deviceSn\":\"CAM40\"}}]"));
            com.google.gson.JsonArray channels = data(call("nvrGetAllChannels", "\"allChannelCount\":2")).getAsJsonArray("channelList");
            JsonObject bound = channels.get(0).getAsJsonObject().getAsJsonObject("remoteDeviceInfo");
            assertTrue(bound.get("enable").getAsBoolean());
            assertEquals("10.0.7.40", bound.get("address").getAsString());
            assertEquals("CAM40", bound.get("deviceSn").getAsString());
            assertFalse(channels.get(1).getAsJsonObject().getAsJsonObject("remoteDeviceInfo").get("enable").getAsBoolean());
        }
    }

    /** An upgrade file sent to the device: its progress reaches the upgrade channel, sent whole. */
    @Test
    public void upgradeSendsTheFileToTheDevice() throws Exception {
        StandInDevices.tell(CAMERA);
        java.io.File firmware = java.io.File.createTempFile("firmware", ".bin");
        java.nio.file.Files.write(firmware.toPath(), new byte[2048]);
        try (ActivityController<MainActivity> start = start()) {
            List<Object> progress = new ArrayList<>();
            assertTrue(AppStart.messenger().listen("channel/event/net_velraria_api/device_upgrade", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { progress.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            }));
            login("Harbour2026");
            String upgrade = data(call("startUpgrade", "\"file\":\"" + firmware.getPath() + "\"")).get("upgradeHandle").getAsString();
            data(call("sendUpgrade", "\"upgradeHandle\":" + upgrade));
            assertTrue(AppStart.await(() -> !progress.isEmpty()));
            JsonObject sent = JsonParser.parseString((String) progress.get(0)).getAsJsonObject();
            assertEquals(2048, sent.get("sendSize").getAsInt());
            assertEquals(2048, sent.get("totalSize").getAsInt());
        } finally {
            firmware.delete();
        }
    }

    /** The password change: a wrong old password is refused as one; with the right one the new password logs in. */
    @Test
    public void passwordChangeNeedsTheOldPassword() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            search(MAC);
            login("Harbour2026");
            String change = "\"deviceType\":\"IPC\",\"username\":\"admin\",\"newPassword\":\"Lantern2027\",\"oldPassword\":";
            JsonObject refused = call("modifyPassword", change + "\"wrong\"");
            assertFalse(refused.get("success").getAsBoolean());
            assertEquals(INetSDK.ERROR_PASSWORD, refused.get("errorCode").getAsInt());

            data(call("modifyPassword", change + "\"Harbour2026\""));
            assertFalse(login("Harbour2026").get("success").getAsBoolean());
            data(login("Lantern2027"));
        }
    }

    /**
     * The reset of a forgotten password by security code: a wrong code is refused; with the code
     * that the camera was told the new password logs in, the old one no longer, and the contact sent
     * with it is the camera's reset hint.
     */
    @Test
    public void resetBySecurityCodeSetsTheNewPassword() {
        StandInDevices.tell(CAMERA);
        StandInDevices.tellSecurityCode(MAC, "8R2K7Q");
        try (ActivityController<MainActivity> start = start()) {
            search(MAC);
            String reset = "\"username\":\"admin\",\"newPassword\":\"Lantern2027\",\"supportSetContact\":true,"
                    + "\"contact\":\"01701234567\",\"securityCode\":";
            assertFalse(call("resetPassword", reset + "\"000000\"").get("success").getAsBoolean());
            data(call("resetPassword", reset + "\"8R2K7Q\""));
            assertFalse(login("Harbour2026").get("success").getAsBoolean());
            data(login("Lantern2027"));
            assertEquals("01701234567", data(call("queryResetPwdDesc", "\"username\":\"admin\"")).get("phoneNumber").getAsString());
        }
    }

    /**
     * A new camera behind a recorder is initialised through the recorder's login with the password
     * sent (a second time it is refused: it is initialised); the camera then logs in with it.
     */
    @Test
    public void initByRecorderLetsTheCameraLogIn() {
        StandInDevices.tell(CAMERA.replace("byInitStatus=2", "byInitStatus=1").replace(" szUserName=admin szPassWord=Harbour2026", ""),
                "szSerialNo=7L0NVR0002 szIP=10.0.7.40 szMac=02:11:22:33:44:66 szDeviceType=NVR nPort=37777 byInitStatus=2"
                        + " wVideoInputCh=4 wRemoteVideoInputCh=4 szUserName=admin szPassWord=Harbour2026 iIPVersion=4");
        try (ActivityController<MainActivity> start = start()) {
            loginHandle = data(call("login", "\"deviceIp\":\"10.0.7.40\",\"username\":\"admin\",\"password\":\"Harbour2026\",\"deviceType\":\"NVR\""))
                    .get("loginHandle").getAsString();
            String init = "\"deviceIp\":\"10.0.7.31\",\"password\":\"Meadow2028\"";
            assertTrue(data(call("initByNvr", init)).get("nToken").getAsInt() != 0);
            assertFalse(call("initByNvr", init).get("success").getAsBoolean());
            loginHandle = null;
            data(login("Meadow2028"));
        }
    }

    /** The IP change: the next search finds the camera at its new address. */
    @Test
    public void ipChangeShowsInTheNextSearch() {
        StandInDevices.tell(CAMERA);
        try (ActivityController<MainActivity> start = start()) {
            assertFalse(search(MAC).contains("10.0.7.50"));
            data(call("modifyIp", "\"dhcpEnable\":false,\"destIp\":\"10.0.7.50\",\"subnetMask\":\"255.255.255.0\","
                    + "\"gateway\":\"10.0.7.1\",\"username\":\"admin\",\"password\":\"Harbour2026\""));
            String found = search("10.0.7.50");
            assertTrue(found, found.contains("\"deviceIp\":\"10.0.7.50\"") && found.contains(MAC));
        }
    }
}
