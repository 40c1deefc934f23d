// Stand-in for the switch SDK's native library "tsl" (outside code, not served: JNA binds ObtaVoLib to a native
// library of the switch's protocol). A switch is a device, so this is a plain stand-in: it reaches no switch and
// answers as switches with no extra features would, those that StandInSwitches was told of (see StandInSwitch),
// from what they were told and what later sets sent them. On the test host, the tests' seam
// (shadows.ShadowTslDeviceService) binds ObtaVoLib here through JNA's own handler. Thread-safe; the last error is
// the calling thread's, empty after a call that succeeded.
package com.obtavo.lib;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.net.URI;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInTsl implements ObtaVoLib {
    /** The code of a login refused for a wrong user name or password. */
    public static final long WRONG_USER_OR_PASSWORD = 1879048194L;

    /** A device that tsl_applyDevice registered, and its login once tsl_loginDevice made one. */
    private static final class Applied {
        String scheme, host, userName, password;
        int port;
        volatile StandInSwitch device;
        volatile int generation;
        volatile String token;

        boolean loggedIn() {
            return device != null && device.generation == generation;
        }
    }

    private final Map<String, Applied> applied = new ConcurrentHashMap<>();
    private final ThreadLocal<String> lastError = ThreadLocal.withInitial(() -> "");

    private int fail(String method, long code, String message) {
        lastError.set("{\"method\":\"" + method + "\",\"code\":" + code + ",\"errorMsg\":\"" + message + "\"}");
        return -1;
    }

    private static Pointer buffer(String text, String encoding) {
        byte[] bytes = Native.toByteArray(text, encoding);
        Memory memory = new Memory(bytes.length);
        memory.write(0, bytes, 0, bytes.length);
        return memory;
    }

    /** Registers a device by its id (deviceId), login url, user name and password; reaches no device. */
    @Override
    public int tsl_applyDevice(String lpszJsonStr) {
        try {
            JsonObject info = JsonParser.parseString(lpszJsonStr).getAsJsonObject();
            URI url = URI.create(info.get("url").getAsString());
            Applied device = new Applied();
            device.scheme = url.getScheme();
            device.host = url.getHost();
            device.port = url.getPort() >= 0 ? url.getPort() : "https".equals(url.getScheme()) ? 443 : 80;
            device.userName = info.get("userName").getAsString();
            device.password = info.get("password").getAsString();
            String id = info.get("deviceId").getAsString();
            if (id.isEmpty() || device.host == null) return fail("thing.device.apply", -2, "invalid parameter");
            if (applied.putIfAbsent(id, device) != null) return fail("thing.device.apply", -104, "device already applied");
        } catch (RuntimeException e) {
            return fail("thing.device.apply", -2, "invalid parameter");
        }
        lastError.set("");
        return 0;
    }

    /** Logs an applied device in (the caller passes its deviceId): the switch at its url, with its user and password. */
    @Override
    public int tsl_loginDevice(String deviceId) {
        Applied device = applied.get(deviceId);
        if (device == null) return fail("thing.device.login", -133, "no applied device " + deviceId);
        StandInSwitch found = StandInSwitches.find(device.host, device.port);
        if (found == null) return fail("thing.device.login", -1, "connect to " + device.host + ":" + device.port + " timeout");
        synchronized (found) {
            if (!found.userName.equals(device.userName) || !found.password.equals(device.password)) {
                return fail("thing.device.login", WRONG_USER_OR_PASSWORD, "wrong user name or password");
            }
            device.generation = found.generation;
        }
        device.token = UUID.randomUUID().toString();
        device.device = found;
        lastError.set("");
        return 0;
    }

    @Override
    public int tsl_logoutDevice(String deviceId) {
        Applied device = applied.get(deviceId);
        if (device == null || device.device == null) return fail("thing.device.logout", -1, "device not logged in");
        device.device = null;
        lastError.set("");
        return 0;
    }

    @Override
    public int tsl_removeDevice(String deviceId) {
        if (applied.remove(deviceId) == null) return fail("thing.device.remove", -133, "no applied device " + deviceId);
        lastError.set("");
        return 0;
    }

    /** A service call {"method": M, "payload": {...}} on a logged-in device; null (and the last error) without a login. */
    @Override
    public Pointer tsl_callServiceSync(int timeout, String deviceId, String request) {
        Applied device = applied.get(deviceId);
        StandInSwitch target = device == null ? null : device.device;
        if (target == null || !device.loggedIn()) {
            fail("thing.service.call", -1, "device " + deviceId + " not logged in");
            return null;
        }
        JsonObject call = JsonParser.parseString(request).getAsJsonObject();
        JsonObject answer = target.call(call.get("method").getAsString(), call.getAsJsonObject("payload"));
        lastError.set(answer.get("code").getAsInt() == 0 ? "" : answer.toString());
        return buffer(answer.toString(), Native.getDefaultStringEncoding());
    }

    @Override
    public Pointer tsl_getLastError() {
        return buffer(lastError.get(), Native.getDefaultStringEncoding());
    }

    /** A logged-in device's state: its upload token and the address that takes a firmware file. */
    @Override
    public Pointer tsl_checkState(String deviceId) {
        Applied device = deviceId == null ? null : applied.get(deviceId);
        if (device == null || !device.loggedIn()) {
            fail("thing.device.state", -1, "device " + deviceId + " not logged in");
            return null;
        }
        JsonObject state = new JsonObject();
        state.addProperty("authSuc", "OK");
        state.addProperty("token", device.token);
        state.addProperty("scheme", device.scheme);
        state.addProperty("ip", device.host);
        state.addProperty("port", String.valueOf(device.port));
        lastError.set("");
        return buffer(state.toString(), "UTF-8");
    }

    /**
     * A file posted to a switch, as the caller passes it: base url, path ("/things/upgrade"), the login's token,
     * file name, its bytes and their count, and a timeout. The switch takes the firmware at its next reboot.
     */
    @Override
    public Pointer Curl_PostFile(String url, String path, String token, String fileName, Pointer data, int length, int timeout) {
        URI target = URI.create(url);
        for (Applied device : applied.values()) {
            if (device.loggedIn() && device.token.equals(token) && device.host.equals(target.getHost())
                    && device.port == target.getPort()) {
                if (!"/things/upgrade".equals(path) || data == null || length <= 0) {
                    fail("curl.post", 400, "HTTP 400 bad request");
                    return null;
                }
                device.device.receiveFirmware();
                lastError.set("");
                return buffer("{\"code\":0,\"payload\":{\"result\":" + StandInSwitch.OK + "}}", "UTF-8");
            }
        }
        fail("curl.post", 403, "vcsProcessSdkResultError HTTP 403 forbidden");
        return null;
    }

    /** The buffers are Java-held memory, freed when no longer referenced. */
    @Override
    public void tsl_releaseBuffer(Pointer pBuffer) {
    }

    @Override
    public int tsl_startTool() {
        return 0;
    }

    @Override
    public void tsl_setHttpConnCount(int count) {
    }

    /** Thing models describe the services; the stand-in's switches answer without them. */
    @Override
    public int tsl_applyThingModel(String lpszJsonStr) {
        return 0;
    }

    @Override
    public void tsl_setMessageCallback(tls_message_callback fMessage) {
    }

    @Override
    public int tsl_setLogConfig(String lpszJsonStr1, String lpszJsonStr2) {
        return 0;
    }

    @Override
    public int tsl_setLogLevel(String iLevel) {
        return 0;
    }

    @Override
    public void tsl_printBuildInfo() {
    }

    // Not called by the app: the stand-in has them fail.
    @Override
    public int tsl_callService(String lpszJsonStr) {
        return fail("thing.callService", -1, "not supported");
    }

    @Override
    public Pointer tsl_getDeviceState(String lpszJsonStr) {
        fail("thing.device.state", -1, "not supported");
        return null;
    }

    @Override
    public Pointer tsl_queryDeviceCapacitiesSync(int connectId, String lpszJsonStr) {
        fail("thing.queryDeviceCapacities", -1, "not supported");
        return null;
    }

    @Override
    public Pointer tsl_getKeyThingModel(String lpszJsonStr1, String lpszJsonStr2) {
        fail("thing.getKeyThingModel", -1, "not supported");
        return null;
    }

    @Override
    public Pointer Curl_Post(String lpszUrl1, String lpszUrl2, String lpRequestInfo, String lpSession) {
        fail("curl.post", -1, "not supported");
        return null;
    }

    @Override
    public Pointer tsl_getUsage(String lpszJsonStr1, String lpszJsonStr2) {
        fail("tsl.usage", -1, "not supported");
        return null;
    }

    @Override
    public int tsl_HelpPrintInit(String lpszJsonStr) {
        return 0;
    }

    @Override
    public int tsl_HelpPrintln(String lpszJsonStr) {
        return 0;
    }
}
