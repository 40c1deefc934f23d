// Stand-in for the maker's cloud (its account, site and device service; a server that signs users in
// and commands their devices, so not rebuilt): an HTTP server on this machine, at the address that
// the start's settings name, answering plain HTTP and TLS (its own certificate, see Certificate)
// there. It answers each request path that the program's jobs send in the reply shape that the
// clients read, as a success whose data is what earlier requests stored (or
// what a test told it to hold), else empty. Sign-in accepts the account and password it is given.
package cloud.standin;

import com.talberel.businesslogic.base.Business;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class CloudStandIn {

    private static CloudStandIn running;

    private final ServerSocket front;
    private final HttpServer plain;
    private final HttpsServer tls;
    private final String gateway;
    /** What earlier requests stored, by kind ("device", "site", "share", "user"), each by its key. */
    private final Map<String, Map<String, JSONObject>> store = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The cloud's RSA key pair, made at its start: the clients encrypt device passwords with its public key. */
    private final java.security.KeyPair keys = keyPair();

    private CloudStandIn(ServerSocket front, HttpServer plain, HttpsServer tls, String gateway) {
        this.front = front;
        this.plain = plain;
        this.tls = tls;
        this.gateway = gateway;
    }

    /**
     * Starts the stand-in at the cloud host that the start read from its settings (res/raw/config.xml,
     * lchost), or hands back the one already running. Call it after the start.
     */
    public static CloudStandIn start() throws IOException {
        return start(Business.getInstance().getAccessKey());
    }

    /**
     * Starts the stand-in on the loopback port of the given address (a URL or host:port, as the
     * settings give the cloud host), or hands back the one already running. While another process
     * holds the port, it waits for it (up to a minute).
     */
    public static synchronized CloudStandIn start(String address) throws IOException {
        if (running != null) return running;
        // The cloud address as the start derives it from the host setting (MainEntrance).
        String gateway = (address.startsWith("http") ? address : "https://" + address) + "/gateway/";
        String authority = address.contains("://") ? URI.create(address).getAuthority() : address.split("/")[0];
        int colon = authority.lastIndexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        int port = colon < 0 ? 80 : Integer.parseInt(authority.substring(colon + 1));
        // One port, both protocols: the settings' clients speak plain HTTP to it, the device cloud's
        // client (ApiClient) always speaks TLS to the same host and port. A front on the port hands
        // each connection to a plain or a TLS server on a free loopback port, by its first byte.
        ServerSocket front = null;
        for (int i = 0; front == null; i++) {
            try {
                front = new ServerSocket();
                front.setReuseAddress(true);
                front.bind(new InetSocketAddress(host, port));
            } catch (BindException e) {
                front.close();
                front = null;
                if (i >= 600) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(Certificate.make()));
        CloudStandIn standIn = new CloudStandIn(front, plain, tls, gateway);
        for (HttpServer server : new HttpServer[] {plain, tls}) {
            server.createContext("/", standIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(CloudStandIn::daemon));
            server.start();
        }
        daemon(standIn::accept).start();
        running = standIn;
        return standIn;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "cloud-stand-in");
        t.setDaemon(true);
        return t;
    }

    /** Takes each connection on the port and relays it to the plain server, or to the TLS one if it opens with a TLS handshake. */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                PushbackInputStream in = new PushbackInputStream(client.getInputStream());
                daemon(() -> {
                    try {
                        int first = in.read();
                        if (first < 0) {
                            client.close();
                            return;
                        }
                        in.unread(first);
                        HttpServer to = first == 0x16 ? tls : plain;
                        Socket server = new Socket(InetAddress.getLoopbackAddress(), to.getAddress().getPort());
                        InputStream back = server.getInputStream();
                        daemon(() -> relay(server, back, client)).start();
                        relay(client, in, server);
                    } catch (IOException e) {
                        close(client);
                    }
                }).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private static void relay(Socket from, InputStream in, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
        close(from);
        close(to);
    }

    private static void close(java.io.Closeable socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** The cloud address that the Dart side reports at sign-in ("host"), e.g. http://127.0.0.1:8087/gateway/. */
    public String gateway() {
        return gateway;
    }

    public static synchronized void stop() {
        if (running != null) {
            close(running.front);
            running.plain.stop(0);
            running.tls.stop(0);
            running = null;
        }
    }

    /** Holds a record of a kind under its key, as if an earlier request had stored it. */
    public synchronized JSONObject hold(String kind, String key, JSONObject record) {
        store.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(key, record);
        return record;
    }

    /** The records of a kind that the stand-in holds now. */
    public synchronized List<JSONObject> held(String kind) {
        Map<String, JSONObject> records = store.get(kind);
        return records == null ? new ArrayList<>() : new ArrayList<>(records.values());
    }

    public synchronized JSONObject held(String kind, String key) {
        Map<String, JSONObject> records = store.get(kind);
        return records == null ? null : records.get(key);
    }

    private synchronized JSONObject drop(String kind, String key) {
        Map<String, JSONObject> records = store.get(kind);
        return records == null ? null : records.remove(key);
    }

    /** The paths of the requests received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (route(path).startsWith("file/")) {
            file(exchange, route(path).substring("file/".length()));
            return;
        }
        String body = read(exchange);
        requests.add(path);
        String answer;
        try {
            JSONObject request = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
            answer = envelope(request.optString("id", null), answer(route(path), params(request),
                    exchange.getRequestHeaders().getFirst("Authorization"))).toString();
        } catch (JSONException e) {
            answer = "{\"code\":\"1\",\"success\":false,\"desc\":\"bad request\",\"errMsg\":\"bad request\"}";
        }
        System.out.println("cloud stand-in: " + (exchange instanceof HttpsExchange ? "TLS " : "") + exchange.getRequestMethod() + " " + path + " " + body + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /** The request's parameters: the body's "data" (SaaS) or "params" (open API) object, else the body. */
    private static JSONObject params(JSONObject request) {
        JSONObject data = request.optJSONObject("data");
        if (data == null) data = request.optJSONObject("params");
        return data != null ? data : request;
    }

    /** The path without the gateway prefix, e.g. "dcloud-device/action/modifyDeviceName". */
    private static String route(String path) {
        String route = path.replaceAll("^/+", "");
        if (route.startsWith("gateway/")) route = route.substring("gateway/".length());
        return route.trim();
    }

    /**
     * The reply's data for a request: what earlier requests stored, in the shape that the path's
     * client reads; null (no data) where nothing is stored.
     */
    private Object answer(String route, JSONObject params, String authorization) throws JSONException {
        // what the cloud relays to a device (transfer.*) doesn't reach one that it holds offline (DV1007)
        JSONObject target = route.startsWith("transfer.") ? held("device", params.optString("deviceId")) : null;
        if (target != null && "offline".equals(target.optString("status"))) return new Refusal("DV1007", null);
        switch (route) {
            case "user.account.Login":
            case "user.account.GetToken":
            case "dclouduser.account.Login":
            case "dclouduser.account.GetTokenAndLogin":
            case "device/lorreno/getToken":
                return signIn(params, authorization);
            // sites
            case "device/site/v2/getSimpleSiteList":
                return matching("site", params.optString("keyword"));
            case "device/site/v2/getSiteList":
                // this list gives a site's name as siteName
                JSONArray sites = matching("site", params.optString("searchKey"));
                for (int i = 0; i < sites.length(); i++) {
                    JSONObject site = new JSONObject(sites.getJSONObject(i).toString());
                    sites.put(i, site.put("siteName", site.optString("name")));
                }
                return page(sites, params);
            case "device/site/getSiteBySiteId":
                return held("site", params.optString("siteId"));
            // the devices of a site
            case "device/site/v1/getDeviceListBySiteId":
            case "device/v1/device/query/getOpsSiteDevicePage":
            case "switch/site/getNetworkDeviceListBySiteId":
            case "device/site/getDeviceListBySiteIdForAlarmHub":
                return page(devicesOf(params.optString("siteId"), params.optString("deviceCatalog")), params);
            // how many of a site's devices are upgrading now (the site page's upgrade banner)
            case "device/deviceStatus/v1/queryUpgradingDeviceNum":
                return upgrading(params.optString("siteId"));
            // one device of the account, with its channels (a recorder's: those added to it)
            case "device/device/getDeviceInfo":
                JSONObject device = held("device", params.optString("deviceId"));
                return device == null ? null : device.has("channels") ? numbered(device)
                        : numbered(device).put("channels", channelsOf(params.optString("deviceId")));
            // a device before it is bound: what the cloud knows of it, or that it knows none
            case "dcloud-device/device/unBindDeviceInfo":
                return unbound(params.optString("deviceId"), authorization);
            case "smbdevice/getSmbUnBindDevice":
                return smbUnbound(params, authorization);
            // an appeal against another account's bind of a device: its code, and the device's state
            case "device/v1/device/appealUnbind/authorizationCode":
                return appealCode(params.optString("deviceId"), authorization);
            case "device/v1/device/appealUnbind/deviceOnline":
                JSONObject appealed = held("device", params.optString("deviceId"));
                return appealed == null ? null : new JSONObject().put("isOnline", "online".equals(appealed.optString("status")));
            // whether a device is online: its held record's state
            case "smbdevice/getDeviceOnlineStatus":
                return onlineState(params.optString("deviceId"));
            // a device's ability switches (the settings' privacy, wide dynamic, PIR switches): a
            // config holds the pairs it sets, a query answers the held pairs of the types it asks
            case "dcloud-deviceoperate/status/v1/configDeviceAbility":
                return configAbilities(params);
            case "dcloud-deviceoperate/status/v1/queryDeviceAbility":
                return queryAbilities(params);
            // binding a device to the account (adding it)
            case "device/openapi/bindDeviceV2":
            case "smbdevice/bindDevice":
                return bind(params);
            // renaming a device's channels (or the device, with no channel)
            case "dcloud-device/action/modifyDeviceName":
            case "smbdevice/modifyDeviceName":
                return rename(params);
            // deleting (unbinding) devices
            case "alarmopt/device/unbindDevices":
                return unbind(params.optJSONArray("deviceCodes"));
            // deleting a door station (the SaaS provider's deleteVTO): the same, for its one device
            case "dclouduser.room.UnBindVTO":
                return unbind(new JSONArray().put(params.optString("deviceId")));
            // taking back a device lent (shared) to another account
            case "device/shareDevice/v1/cancelLendDeviceReverse":
                return cancelShare(params.optString("deviceId"));
            // sharing a device with another account, and who it is shared with
            case "pcs/v1/dclouduser.share.SetShareDevice":
                return shareDevice(params);
            case "pcs/v1/dclouduser.share.GetDeviceSharedInfo":
                return sharedWith(params.optString("deviceCode"));
            // a device's local records for a time range (the cloud relays the query to the device)
            case "dcloud-deviceoperate/record/v1/queryLocalRecords":
                return new JSONObject().put("records", records(params));
            // a recorder's channels: cameras added to it, their state, the list
            case "smbdevice/addChannel":
            case "smbdevice/autoAddChannel":
                return addChannels(params);
            case "smbdevice/queryAutoAddDeviceChannel":
                return new JSONObject().put("channelList", addedChannels(params));
            // what a Wi-Fi recorder found on its own network when the cloud had it search (held
            // "search" records, by the recorder's deviceId: its searchList and localInfo)
            case "smbdevice/getSmbNvrSearchList":
                return held("search", params.optString("deviceId"));
            case "smbdevice/getSmbDeviceChannelList":
                return new JSONObject().put("channelList", channelsOf(params.optString("deviceId")));
            // the unread messages, by kind (held "message" records with messageType alarm,
            // personal or system)
            case "messagecenter/message/getAllMessage/v3":
                return unread();
            // what the account may do with its devices: the permissions that each held device's
            // record gives (its devicePermissionVO), none for the others
            case "device/device/getDeviceOperatePermissionList":
                return permissions(params.optJSONArray("deviceIdList"));
            // the cloud's public key, with which the clients encrypt a device's password, and a
            // device's new password sent with it: held ("password", by deviceId) as the cloud reads it
            case "pcs/v1/dclouduser.device.getPublicKey":
                return new JSONObject().put("publicKey", java.util.Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            case "smbdevice/modifyPwd":
                return holdPassword(params);
            // one ability switch of a device's channel (the alarm sound switch): a set holds its
            // state as the configs hold theirs ("ability", by device and channel), a get answers it
            case "device/ability/setDeviceCameraStatus":
                holdAbilities(params.optString("deviceId") + "/" + params.optString("channelId"), new JSONArray()
                        .put(new JSONObject().put("type", params.optString("enableType")).put("enable", params.optBoolean("enable") ? "on" : "off")));
                return new JSONObject();
            case "device/ability/getDeviceCameraStatus":
                JSONObject switches = held("ability", params.optString("deviceId") + "/" + params.optString("channelId"));
                String type = params.optString("enableType");
                return switches == null || !switches.has(type) ? null
                        : new JSONObject().put("enableType", type).put("status", switches.getString(type));
            // a device's restart, which the cloud relays to it: held ("restart", by deviceId)
            case "transfer.device.RestartDevice":
                return restart(params.optString("deviceId"));
            // a device's firmware: the versions held for the asked devices ("version" records by
            // deviceId: version, canBeUpgrade, lastVersion, upgradeVersionUrl, ...), an upgrade from a
            // package that the cloud relays to it, held as its progress ("upgrade", by deviceId), and
            // that progress (status, percent, version) as it is held, idle at its version when none is
            case "device/deviceStatus/deviceVersion":
                return versions(params.optJSONArray("deviceIds"));
            case "transfer.upgrade.UpgradeExcute":
                return upgrade(params);
            case "transfer.upgrade.UpgradePercentGet":
                return upgradeProgress(params.optString("deviceId"));
            // a device's areas (rooms, as a hub arms them): the held "area" records of a held device
            case "alarmhub/queryInfo/getAllAreaRoomInfo":
                return areas(params.optString("deviceId"));
            // a device's time zone and summer time rule: the held "timeZone" record of a held device
            // (areaIndex, timeZone, mode, beginSunTime, endSunTime, ...), empty where none is held
            case "device.time.TimeZoneQueryByDay":
                return timeZone(params.optString("deviceId"));
            // a device's time zone set (by day or by week: the summer time rule of that mode, none
            // when no times are sent), held as its "timeZone" record for the query above
            case "device.time.TimeZoneConfigByDay":
            case "device.time.TimeZoneConfigByWeek":
                return configTimeZone(params, route.endsWith("Week"));
            // a device's message subscription (the message settings' push switch): a setting holds
            // the switches it sends ("subscription", by deviceId); a query answers them, none held none
            case "user/msgSubscription/v1/setSubscription":
                return holdSubscription(params);
            case "user/msgSubscription/v1/querySubscription":
                return subscription(params.optString("deviceId"));
            // a bell's rings (held "bellMusic" records by deviceId: its list and the ringIndex in
            // use) and the choice of the one in use
            case "transfer.doorbell.BellMusicQuery":
                return held("bellMusic", params.optString("deviceId"));
            case "transfer.doorbell.BellMusicConfig":
                return configBellMusic(params);
            // a device's rings of a kind (held "ringtone" records by deviceId/relateType: its list of
            // {index, name, type, state, ringMode} and the ringIndex in use), asked by the SaaS and the
            // device operation services, and a recorded ring added to them from the file uploaded for
            // it (a "custom" ring)
            case "transfer.device.BellSoundQuery":
                JSONObject content = params.optJSONObject("content");
                return held("ringtone", params.optString("deviceId") + "/" + (content == null ? "" : content.optString("relateType")));
            case "dcloud-deviceoperate/voice/v1/getDeviceRingtonList":
                return held("ringtone", params.optString("deviceId") + "/" + params.optString("relateType"));
            case "dcloud-deviceoperate/voice/v1/addDeviceRington":
                return addRing(params);
            // where a file is to be uploaded (a PUT to this stand-in's file/ path, held as a "file"
            // record) and where it can be fetched from then
            case "cloud.file.GetFileUploadPath":
                String file = java.util.UUID.randomUUID().toString().replace("-", "");
                return new JSONObject().put("item", new JSONArray().put(new JSONObject().put("path", file)
                        .put("uploadPath", gateway + "file/" + file).put("downloadPath", gateway + "file/" + file)));
            // the doors linked with a bell (held "doorbellLinkage" records by doorId with their
            // bellIds, as a linkage's setting sends them), each with its held device's name
            case "device.doorbell.LinkageByBellIdGet":
                return doorsOf(params.optString("bellId"));
            // a device's store (held "storage" records by deviceId: its type, totalBytes, usedBytes)
            case "transfer.device.StorageCapacityGet":
                return held("storage", params.optString("deviceId"));
            // a device's DDNS entries ("ddns" records by device and entry name), and one entry set
            case "deviceuseroperate.ddns.GetDDNSStatus":
                return new JSONObject().put("table", ddnsOf(params.optString("deviceId")));
            case "deviceuseroperate.ddns.SetDDNSStatus":
                return setDdns(params);
            // a device's Wi-Fi ("wifi" records by device: enable, the networks it sees as infos, the
            // network it is linked to as current), and linking it to one of them
            case "transfer.wifi.WifiInfos":
                JSONObject wifi = held("wifi", params.optString("deviceId"));
                return new JSONObject().put("enable", wifi == null ? "false" : wifi.optString("enable"))
                        .put("infos", wifi == null ? new JSONArray() : wifi.optJSONArray("infos"));
            case "transfer.wifi.WifiCurrentConnectionInfo":
                JSONObject linked = held("wifi", params.optString("deviceId"));
                return linked != null && linked.has("current") ? linked.getJSONObject("current")
                        : new JSONObject().put("linkEnable", false).put("SSID", "");
            case "transfer.wifi.WifiOperate":
                return linkWifi(params.optString("deviceId"), params.optJSONObject("content"));
            case "transfer.wifi.WifiOpen":
            case "transfer.wifi.WifiClose":
                JSONObject switched = held("wifi", params.optString("deviceId"));
                if (switched != null) switched.put("enable", String.valueOf(route.endsWith("Open")));
                return new JSONObject();
            // a channel's audio noise reduction ("noiseReduction" records by device and channel: enable, gear)
            case "dcloud-deviceoperate/status/v1/setAudioNoiseReduction":
                hold("noiseReduction", params.optString("deviceId") + "/" + params.optString("channelId"),
                        new JSONObject().put("enable", params.optString("enable")).put("gear", params.optString("gear")));
                return new JSONObject();
            case "dcloud-deviceoperate/status/v1/getAudioNoiseReduction":
                return held("noiseReduction", params.optString("deviceId") + "/" + params.optString("channelId"));
            // a channel's PTZ, which the cloud relays to a held device: the moves held in order ("ptz" by
            // deviceId/channelId: moves of operation, duration) and the resets counted ("ptzReset"); its presets
            // ("preset" by deviceId/chan/index, numbered from 1 as they are added) and its cruises
            // (held "cruise" records by deviceId/channelId: channelId and cruisePlan)
            case "dcloud-deviceoperate/ptz/v1/controlMovePTZ":
                synchronized (this) { // a tap's move and its stop come at once
                    JSONObject moved = held("ptz", params.optString("deviceId") + "/" + params.optString("channelId"));
                    return ptz("ptz", params, new JSONObject().put("moves", (moved == null ? new JSONArray() : moved.getJSONArray("moves"))
                            .put(new JSONObject().put("operation", params.optString("operation")).put("duration", params.optLong("duration")))));
                }
            case "dcloud-deviceoperate/ptz/v1/controlResetPTZ":
                JSONObject resets = held("ptzReset", params.optString("deviceId") + "/" + params.optString("channelId"));
                return ptz("ptzReset", params, new JSONObject().put("count", resets == null ? 1 : resets.optInt("count") + 1));
            // a device's PTZ step level: its held record's stepLevel (as its device list gives it), set by
            // the step's setting; a device not held is not reached (DV1007)
            case "dcloud-deviceoperate/ptz/v1/getPTZStepLevelConfig":
            case "dcloud-deviceoperate/ptz/v1/setPTZStepLevelConfig":
                return stepLevel(params, route.endsWith("setPTZStepLevelConfig"));
            case "dcloud-deviceoperate/preset/v2/addPreset":
                return addPreset(params);
            case "dcloud-deviceoperate/preset/v2/getPresetList":
                return presets(params);
            // a name that a preset of the channel holds is taken (DC00090041)
            case "dcloud-deviceoperate/preset/v2/checkName":
                return presetNamed(params) ? new Refusal("DC00090041", null) : new JSONObject();
            case "transfer.media.CruiseQuery":
                return cruises(params);
            // the bells linked with a door (its held "doorbellLinkage" record's bellIds), each
            // with its held device's name
            case "device.doorbell.LinkageByDoorIdGet":
                return bellsOf(params.optString("doorId"));
            // a device's store formatted (its held "storage" record emptied: usedBytes 0); the
            // reply carries no result
            case "dcloud-deviceoperate/storage/v1/recoverSDCard":
                return format(params.optString("deviceId"));
            // a device's or channel's sound level of a type (held "soundVolume" records by
            // deviceId/type, or deviceId/chan/type: its value), as a setting sends it
            case "transfer.doorbell.SoundVolumeSizeQuery":
                return held("soundVolume", soundVolumeKey(params));
            case "transfer.doorbell.SoundVolumeSizeConfig":
                return hold("soundVolume", soundVolumeKey(params), new JSONObject().put("value", params.getJSONObject("content").optString("value")));
            // a channel's privacy (closed camera) plan (held "privacyPlan" records by deviceId/chan,
            // no channel named being channel 0: its rules), as a setting sends it
            case "transfer.device.CloseCameraPlanQuery":
                JSONObject plan = held("privacyPlan", planKey(params));
                return plan != null ? plan : new JSONObject().put("rules", new JSONArray());
            case "transfer.device.CloseCameraPlanConfig":
                return hold("privacyPlan", planKey(params), new JSONObject().put("rules", params.getJSONObject("content").optJSONArray("rules")));
            default:
                // the lists that these clients read (empty: nothing stored)
                return LISTS.contains(route) ? new JSONArray() : null;
        }
    }

    /**
     * What the cloud knows of a device before a bind: none held, the code for a device that it
     * doesn't know (DC00010002); held with an owner that is not the asking account (its token's),
     * bound by another (DC00010067, with the owner); else the held record, bound by this account.
     */
    private synchronized Object unbound(String deviceId, String authorization) throws JSONException {
        JSONObject device = held("device", deviceId);
        if (device == null) return new Refusal("DC00010002", null);
        if (boundByOther(device, authorization)) {
            return new Refusal("DC00010067", new JSONObject().put("owner", device.optString("owner"))
                    .put("productName", device.optString("productName")));
        }
        JSONObject info = new JSONObject(device.toString()).put("deviceExist", "exist");
        return info.has("bindStatus") ? info : info.put("bindStatus", "bindByMe");
    }

    /** Whether a held device has an owner other than the asking account (its token's). */
    private synchronized boolean boundByOther(JSONObject device, String authorization) {
        String owner = device.optString("owner");
        JSONObject user = owner.isEmpty() ? null : held("user", owner);
        return !owner.isEmpty() && (user == null || !user.optString("token").equals(authorization));
    }

    /**
     * The code with which the asking account appeals against the bind of a device: none held, not
     * bound (DC10022010); bound by this account (DC10022011); bound by another, the appeal's code,
     * made on the first ask and held ("appeal", by device and asking token) for the asks after it.
     * It holds no administrators, so it never answers "bound by an admin" (DC10022014).
     */
    private synchronized Object appealCode(String deviceId, String authorization) throws JSONException {
        JSONObject device = held("device", deviceId);
        if (device == null) return new Refusal("DC10022010", null);
        if (!boundByOther(device, authorization)) return new Refusal("DC10022011", null);
        String key = deviceId + "/" + authorization;
        JSONObject appeal = held("appeal", key);
        if (appeal == null) {
            appeal = hold("appeal", key, new JSONObject().put("deviceId", deviceId)
                    .put("authCode", java.util.UUID.randomUUID().toString().replace("-", "")));
        }
        return new JSONObject().put("authCode", appeal.getString("authCode"));
    }

    /**
     * The same for the SMB service, which answers a device that it doesn't know (one never online)
     * with the asked serial and model, not existing and offline, so that its network can be set up.
     */
    private synchronized Object smbUnbound(JSONObject params, String authorization) throws JSONException {
        Object known = unbound(params.optString("deviceId"), authorization);
        if (!(known instanceof Refusal) || !"DC00010002".equals(((Refusal) known).code)) return known;
        return new JSONObject().put("deviceId", params.optString("deviceId"))
                .put("deviceCodeModel", params.optString("deviceCodeModel"))
                .put("deviceModelName", params.optString("deviceModelName")).put("sid", params.optString("sid"))
                .put("deviceExist", "notExist").put("status", "offline");
    }

    /** A held device whose record says it is online (status "online"); any other, offline (DV1007). */
    private synchronized Object onlineState(String deviceId) throws JSONException {
        JSONObject device = held("device", deviceId);
        if (device == null || !"online".equals(device.optString("status"))) return new Refusal("DV1007", null);
        return new JSONObject().put("deviceId", deviceId).put("onLine", "1").put("status", "online");
    }

    /**
     * Holds the ability switches that a config sets: each {type, enable} of the device's list, and
     * of each channel's detail ("ability" records by device and channel, the device's as "device").
     */
    private synchronized JSONObject configAbilities(JSONObject params) throws JSONException {
        String deviceId = params.optString("deviceId");
        holdAbilities(deviceId + "/device", params.optJSONArray("device"));
        JSONArray channels = params.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            holdAbilities(deviceId + "/" + channel.optInt("channelId"), channel.optJSONArray("detail"));
        }
        return new JSONObject();
    }

    private synchronized void holdAbilities(String key, JSONArray pairs) throws JSONException {
        if (pairs == null) return;
        JSONObject held = held("ability", key);
        if (held == null) held = hold("ability", key, new JSONObject());
        for (int i = 0; i < pairs.length(); i++) {
            JSONObject pair = pairs.getJSONObject(i);
            held.put(pair.optString("type"), pair.optString("enable"));
        }
    }

    /**
     * The held switches of the types that a query asks, of the device ("device": [{type}]) and of
     * each channel asked ("channels": [{channelId, type: [...]}]); a type that no config set is left
     * out. Device and channel switches are held apart.
     */
    private synchronized JSONObject queryAbilities(JSONObject params) throws JSONException {
        String deviceId = params.optString("deviceId");
        JSONObject answer = new JSONObject();
        JSONArray device = params.optJSONArray("device");
        if (device != null) answer.put("device", heldAbilities(deviceId + "/device", device));
        JSONArray channels = params.optJSONArray("channels");
        if (channels == null) return answer;
        JSONArray list = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            int channelId = channels.getJSONObject(i).optInt("channelId");
            list.put(new JSONObject().put("channelId", channelId)
                    .put("detail", heldAbilities(deviceId + "/" + channelId, channels.getJSONObject(i).optJSONArray("type"))));
        }
        return answer.put("channels", list);
    }

    /** The held {type, enable} pairs of the asked types (given as {type} objects or as names). */
    private synchronized JSONArray heldAbilities(String key, JSONArray types) throws JSONException {
        JSONObject held = held("ability", key);
        JSONArray pairs = new JSONArray();
        for (int i = 0; held != null && types != null && i < types.length(); i++) {
            Object asked = types.get(i);
            String type = asked instanceof JSONObject ? ((JSONObject) asked).optString("type") : String.valueOf(asked);
            if (held.has(type)) pairs.put(new JSONObject().put("type", type).put("enable", held.getString(type)));
        }
        return pairs;
    }

    /** A 2048-bit RSA key pair; its public key goes out X.509-encoded in Base64, as the clients decode it. */
    private static java.security.KeyPair keyPair() {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the device's password (Base64 of RSA/ECB/PKCS1Padding with the public key, as the clients
     * encrypt it) and holds it ("password": deviceId, password); one that it can't read is refused.
     */
    private synchronized Object holdPassword(JSONObject params) throws JSONException {
        String password;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate());
            password = new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(params.optString("password"))),
                    StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return new Refusal("1", null);
        }
        String deviceId = params.optString("deviceId");
        hold("password", deviceId, new JSONObject().put("deviceId", deviceId).put("password", password));
        return null;
    }

    /** A reply that the cloud refuses with its code, and the data that it gives with it. */
    private static final class Refusal {
        final String code;
        final Object data;

        Refusal(String code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    private synchronized JSONObject unread() throws JSONException {
        JSONObject counts = new JSONObject();
        for (String type : new String[]{"alarm", "personal", "system"}) {
            int unread = 0;
            for (JSONObject message : held("message")) {
                if (type.equals(message.optString("messageType")) && !message.optBoolean("read")) unread++;
            }
            counts.put(type + "Message", new JSONObject().put("unReadNum", String.valueOf(unread)));
        }
        return counts;
    }

    /**
     * The held records ("record", fields as the reply gives them: deviceId, channelID, beginTime,
     * endTime "yyyy-MM-dd HH:mm:ss", ...) of the device and channel that overlap the asked range, in
     * the time base that the request uses (its beginTime/endTime, or its UTC fields), from the
     * request's first record number (pageNo, from 1) on, at most count of them.
     */
    private synchronized JSONArray records(JSONObject params) {
        boolean utc = params.optString("beginTime").isEmpty();
        String begin = params.optString(utc ? "utcBeginTime" : "beginTime");
        String end = params.optString(utc ? "utcEndTime" : "endTime");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : held("record")) {
            if (params.optString("deviceId").equals(record.optString("deviceId"))
                    && params.optString("channelId").equals(record.optString("channelID"))
                    && record.optString("beginTime").compareTo(end) < 0
                    && record.optString("endTime").compareTo(begin) > 0) {
                found.add(record);
            }
        }
        found.sort((a, b) -> a.optString("beginTime").compareTo(b.optString("beginTime")));
        int from = Math.max(params.optInt("pageNo") - 1, 0);
        int count = params.optInt("count") > 0 ? params.optInt("count") : found.size();
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(from + count, found.size()); i++) list.put(found.get(i));
        return list;
    }

    /**
     * Adds the requested cameras' channels to the recorder (deviceId), each on the recorder's next
     * free channel number, and holds each ("channel", under deviceId/number) with the camera's
     * address, port and user name and the camera's channel (remoteChannel, name) as the request gives
     * them; answers the numbers given (indexList), one a requested channel.
     */
    private synchronized JSONObject addChannels(JSONObject params) throws JSONException {
        String deviceId = params.optString("deviceId");
        JSONArray groups = params.optJSONArray("groups");
        JSONArray indexList = new JSONArray();
        int next = 0;
        for (int g = 0; groups != null && g < groups.length(); g++) {
            JSONObject group = groups.getJSONObject(g);
            JSONObject camera = group.optJSONObject("deviceSummary");
            JSONArray channels = group.optJSONArray("channels");
            for (int c = 0; channels != null && c < channels.length(); c++) {
                while (held("channel", deviceId + "/" + next) != null || deviceChannel(deviceId, next)) next++;
                JSONObject channel = new JSONObject().put("deviceId", deviceId).put("index", String.valueOf(next))
                        .put("channel", String.valueOf(next));
                for (String field : new String[]{"address", "port", "userName"}) {
                    if (camera != null && camera.has(field)) channel.put(field, String.valueOf(camera.get(field)));
                }
                for (String field : new String[]{"remoteChannel", "name"}) {
                    if (channels.getJSONObject(c).has(field)) channel.put(field, channels.getJSONObject(c).get(field));
                }
                hold("channel", deviceId + "/" + next, channel);
                indexList.put(String.valueOf(next));
            }
        }
        return new JSONObject().put("indexList", indexList);
    }

    /** Whether the held device record lists a channel with this number. */
    private synchronized boolean deviceChannel(String deviceId, int number) {
        JSONObject device = held("device", deviceId);
        JSONArray channels = device == null ? null : device.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            if (String.valueOf(number).equals(channels.optJSONObject(i).optString("channelId"))) return true;
        }
        return false;
    }

    /** The asked channel numbers of the recorder that hold an added camera: each bound (result "0"). */
    private synchronized JSONArray addedChannels(JSONObject params) throws JSONException {
        JSONArray asked = params.optJSONArray("index");
        JSONArray list = new JSONArray();
        for (int i = 0; asked != null && i < asked.length(); i++) {
            if (held("channel", params.optString("deviceId") + "/" + asked.getString(i)) != null) {
                list.put(new JSONObject().put("index", asked.getString(i)).put("result", "0"));
            }
        }
        return list;
    }

    /** For each asked device that is held with permissions, its deviceId and devicePermissionVO. */
    private synchronized JSONArray permissions(JSONArray deviceIds) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; deviceIds != null && i < deviceIds.length(); i++) {
            JSONObject device = held("device", deviceIds.getString(i));
            if (device != null && device.has("devicePermissionVO")) {
                list.put(new JSONObject().put("deviceId", deviceIds.getString(i))
                        .put("devicePermissionVO", device.get("devicePermissionVO")));
            }
        }
        return list;
    }

    /** The channels held for the recorder. */
    private synchronized JSONArray channelsOf(String deviceId) {
        JSONArray list = new JSONArray();
        for (JSONObject channel : held("channel")) {
            if (deviceId.equals(channel.optString("deviceId"))) list.put(channel);
        }
        return list;
    }

    /** Paths whose data the clients read as a list. */
    private static final java.util.Set<String> LISTS = new java.util.HashSet<>(java.util.Arrays.asList(
            "dcloud-device/action/p2p/info",
            "device/dataUser/getPoster", "device/dataUser/getVideos", "device/device/getChannelPicList",
            "device/deviceStatus/deviceVersion", "device/deviceStatus/v2/getCanUpgradeDeviceList"));

    /** The records of a kind whose name contains the key (all for an empty key). */
    private synchronized JSONArray matching(String kind, String key) {
        JSONArray list = new JSONArray();
        for (JSONObject record : held(kind)) {
            if (key.isEmpty() || record.optString("name").contains(key)) list.put(record);
        }
        return list;
    }

    /** The devices stored in a site (all sites for none), of a catalog if one is asked for. */
    private synchronized JSONArray devicesOf(String siteId, String catalog) {
        JSONArray list = new JSONArray();
        for (JSONObject device : held("device")) {
            if ((siteId.isEmpty() || siteId.equals(device.optString("siteId")))
                    && (catalog.isEmpty() || catalog.equals(device.optString("deviceCatalog")))) {
                list.put(numbered(device));
            }
        }
        return list;
    }

    /**
     * A copy of a held device in the form of the readers that take its status as a number (the site
     * lists and the device's info): 1 for online, 0 for any other state. A device's status is held
     * as the text that the device service gives ("online", "offline", ...), which the online checks read.
     */
    private static JSONObject numbered(JSONObject device) {
        try {
            JSONObject copy = new JSONObject(device.toString());
            Object status = device.opt("status");
            if (status instanceof String) copy.put("status", "online".equals(status) ? 1 : 0);
            return copy;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How many of the site's held devices are upgrading: those whose held "upgrade" record (by
     * deviceId: status, version, percent, as the upgrade progress reply gives them) is "downloading",
     * or "upgrading" below 100 percent.
     */
    private synchronized JSONObject upgrading(String siteId) throws JSONException {
        int upgrading = 0;
        for (JSONObject device : held("device")) {
            JSONObject upgrade = held("upgrade", device.optString("deviceId"));
            if (upgrade == null || !(siteId.isEmpty() || siteId.equals(device.optString("siteId")))) continue;
            String status = upgrade.optString("status");
            if ("downloading".equals(status) || ("upgrading".equals(status) && !"100".equals(upgrade.optString("percent")))) upgrading++;
        }
        return new JSONObject().put("deviceUpgradingNum", upgrading);
    }

    /** One page of a list, in the paging fields that the clients read (pages count from 1). */
    private static JSONObject page(JSONArray list, JSONObject params) throws JSONException {
        int size = params.optInt("pageSize", 0) > 0 ? params.optInt("pageSize") : Math.max(list.length(), 1);
        int number = Math.max(params.optInt("pageNum", params.optInt("pageNo", 1)), 1);
        JSONArray page = new JSONArray();
        for (int i = (number - 1) * size; i < Math.min(number * size, list.length()); i++) page.put(list.get(i));
        return new JSONObject().put("currentPage", number).put("pageSize", size)
                .put("totalRows", list.length()).put("totalPage", (list.length() + size - 1) / size)
                .put("pageData", page);
    }

    /**
     * Stores the bound device: the bind request's fields, with the site, name and catalog under the
     * names that the device lists give them.
     */
    private synchronized JSONObject bind(JSONObject params) throws JSONException {
        JSONObject device = new JSONObject(params.toString());
        String[][] names = {{"siteId", "storeId"}, {"name", "deviceName"}, {"deviceCatalog", "catalog"}};
        for (String[] name : names) {
            if (!device.has(name[0]) && device.has(name[1])) device.put(name[0], device.get(name[1]));
        }
        hold("device", device.getString("deviceId"), device);
        return null;
    }

    /**
     * Renames the stored device's channels that the request names (a list of channelId and
     * channelName, or one channelId with the name), else the device itself.
     */
    private synchronized JSONObject rename(JSONObject params) throws JSONException {
        JSONObject device = held("device", params.optString("deviceId"));
        if (device == null) return null;
        JSONArray renamed = params.optJSONArray("channels");
        if (renamed == null && !params.optString("channelId").isEmpty()) {
            renamed = new JSONArray().put(new JSONObject().put("channelId", params.getString("channelId"))
                    .put("channelName", params.optString("name")));
        } else if (params.has("name")) {
            device.put("name", params.getString("name"));
        }
        JSONArray channels = device.optJSONArray("channels");
        for (int i = 0; renamed != null && i < renamed.length(); i++) {
            JSONObject change = renamed.getJSONObject(i);
            for (int j = 0; channels != null && j < channels.length(); j++) {
                JSONObject channel = channels.getJSONObject(j);
                if (change.optString("channelId").equals(channel.optString("channelId"))) {
                    channel.put("channelName", change.optString("channelName"));
                }
            }
        }
        return null;
    }

    /** Drops the stored devices with these ids (and what was stored about them). */
    private synchronized JSONObject unbind(JSONArray deviceIds) throws JSONException {
        for (int i = 0; deviceIds != null && i < deviceIds.length(); i++) {
            drop("device", deviceIds.getString(i));
            drop("share", deviceIds.getString(i));
        }
        return null;
    }

    /**
     * Shares a device with an account that the cloud holds (a "user" record by its account: its
     * openUserId, userName, avatar): the share is held as "deviceShare" deviceCode/account with the
     * functions granted, and the reply names the account shared with. The cloud shares with no
     * account that it doesn't hold.
     */
    private synchronized Object shareDevice(JSONObject params) throws JSONException {
        String account = params.optString("account");
        JSONObject user = held("user", account);
        if (user == null) return new Refusal("1", null);
        String deviceCode = params.optString("deviceCode");
        hold("deviceShare", deviceCode + "/" + account, new JSONObject().put("deviceCode", deviceCode)
                .put("account", account).put("areaCode", params.optString("areaCode"))
                .put("functions", params.optString("functions")).put("userId", user.optString("openUserId"))
                .put("targetUserName", user.optString("userName")).put("targetAvatar", user.optString("avatar"))
                .put("shareType", "0").put("isChannelShare", "0"));
        return new JSONObject().put("targetOpenUserId", user.optString("openUserId")).put("targetAccount", account)
                .put("targetUserName", user.optString("userName")).put("targetAvatar", user.optString("avatar"))
                .put("permission", params.optString("functions"));
    }

    /** The accounts that a device is shared with (its held "deviceShare" records). */
    private synchronized JSONObject sharedWith(String deviceCode) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject share : held("deviceShare")) {
            if (share.optString("deviceCode").equals(deviceCode)) list.put(share);
        }
        return new JSONObject().put("shareCount", String.valueOf(list.length())).put("shareInfoList", list);
    }

    /** Ends the device's lending: the share is dropped at once ("isRecover" 1). */
    private synchronized JSONObject cancelShare(String deviceId) throws JSONException {
        drop("share", deviceId);
        JSONObject device = held("device", deviceId);
        if (device != null && device.has("sharingStatus")) device.put("sharingStatus", 0);
        return new JSONObject().put("isRecover", "1");
    }

    /**
     * Sign-in accepts the account and password it is given: the account's user record (made on its
     * first sign-in) with a session token.
     */
    private synchronized JSONObject signIn(JSONObject params, String authorization) throws JSONException {
        String account = params.optString("username", params.optString("account", params.optString("userName", "")));
        if (account.isEmpty() && authorization != null) account = authorization.replaceFirst("(?i)^bearer ", "");
        JSONObject user = held("user", account);
        if (user == null) {
            user = hold("user", account, new JSONObject().put("account", account)
                    .put("token", java.util.UUID.randomUUID().toString().replace("-", "")));
        }
        return new JSONObject(user.toString());
    }

    /** The DDNS entries held for the device, as the device's table lists them. */
    private synchronized JSONArray ddnsOf(String deviceId) {
        JSONArray list = new JSONArray();
        for (JSONObject entry : held("ddns")) {
            if (deviceId.equals(entry.optString("deviceId"))) list.put(entry);
        }
        return list;
    }

    /** Holds the set entry's fields over the held entry of its name (its port and others stay). */
    private synchronized JSONObject setDdns(JSONObject params) throws JSONException {
        String key = params.optString("deviceId") + "/" + params.optString("name");
        JSONObject entry = held("ddns", key);
        if (entry == null) entry = hold("ddns", key, new JSONObject());
        for (String name : new String[]{"deviceId", "name", "enable", "userName", "password", "address", "hostName", "protocol", "keepAlive"}) {
            if (params.has(name)) entry.put(name, params.get(name));
        }
        return new JSONObject();
    }

    /** A "connect" to a network that the device sees makes it the device's current one. */
    private synchronized JSONObject linkWifi(String deviceId, JSONObject content) throws JSONException {
        JSONObject wifi = held("wifi", deviceId);
        JSONArray infos = wifi == null ? null : wifi.optJSONArray("infos");
        for (int i = 0; content != null && "connect".equals(content.optString("link")) && infos != null && i < infos.length(); i++) {
            JSONObject info = infos.getJSONObject(i);
            if (info.optString("SSID").equals(content.optString("SSID"))) {
                wifi.put("current", new JSONObject().put("linkEnable", true).put("SSID", info.optString("SSID"))
                        .put("intensity", info.optInt("intensity")));
            }
        }
        return new JSONObject();
    }

    /**
     * One envelope that every client reads its own fields from: code/desc/data (SaaS and civil
     * clients), code/success/errMsg/data (the gateway's Retrofit clients), and id/result (the open
     * API); "0" is success for all of them, a refusal gives its code instead.
     */
    private static JSONObject envelope(String id, Object data) throws JSONException {
        String code = data instanceof Refusal ? ((Refusal) data).code : "0";
        if (data instanceof Refusal) data = ((Refusal) data).data;
        JSONObject json = new JSONObject();
        if (id != null) json.put("id", id);
        json.put("code", code);
        json.put("desc", "0".equals(code) ? "" : code);
        json.put("errMsg", "0".equals(code) ? "" : code);
        json.put("msg", "0".equals(code) ? "" : code);
        json.put("success", "0".equals(code));
        if (data != null) json.put("data", data);
        JSONObject result = new JSONObject().put("code", code).put("msg", json.get("msg")).put("success", "0".equals(code));
        if (data != null) result.put("data", data);
        json.put("result", result);
        return json;
    }

    /**
     * A held device's restart: held ("restart", by deviceId: how many it was asked for); the cloud
     * reaches no device that it doesn't hold (DV1007, as for an offline one).
     */
    private synchronized Object restart(String deviceId) throws JSONException {
        if (held("device", deviceId) == null) return new Refusal("DV1007", null);
        JSONObject restart = held("restart", deviceId);
        hold("restart", deviceId, new JSONObject().put("deviceId", deviceId)
                .put("count", restart == null ? 1 : restart.optInt("count") + 1));
        return null;
    }

    /** The held version records of the asked devices. */
    private synchronized JSONArray versions(JSONArray deviceIds) {
        JSONArray list = new JSONArray();
        for (int i = 0; deviceIds != null && i < deviceIds.length(); i++) {
            JSONObject version = held("version", deviceIds.optString(i));
            if (version != null) list.put(version);
        }
        return list;
    }

    /**
     * An upgrade of a held device from a package: its progress held as downloading from 0, at the
     * version that the device runs (its held version record's); a device not held is not reached (DV1007).
     */
    private synchronized Object upgrade(JSONObject params) throws JSONException {
        String deviceId = params.optString("deviceId");
        if (held("device", deviceId) == null) return new Refusal("DV1007", null);
        JSONObject version = held("version", deviceId);
        JSONObject content = params.optJSONObject("content");
        hold("upgrade", deviceId, new JSONObject().put("status", "downloading").put("percent", "0")
                .put("version", version == null ? "" : version.optString("version"))
                .put("packageUrl", content == null ? "" : content.optString("packageUrl")));
        return null;
    }

    /** The held progress of a held device's upgrade, else the device idle at its held version; a device not held, DV1007. */
    private synchronized Object upgradeProgress(String deviceId) throws JSONException {
        if (held("device", deviceId) == null) return new Refusal("DV1007", null);
        JSONObject progress = held("upgrade", deviceId);
        if (progress != null) return progress;
        JSONObject version = held("version", deviceId);
        return new JSONObject().put("status", "idle").put("percent", "").put("version", version == null ? "" : version.optString("version"));
    }

    /** A PTZ command to a held device's channel, held as the given record; a device not held is not reached (DV1007). */
    private synchronized Object ptz(String kind, JSONObject params, JSONObject record) throws JSONException {
        String deviceId = params.optString("deviceId");
        if (held("device", deviceId) == null) return new Refusal("DV1007", null);
        hold(kind, deviceId + "/" + params.optString("channelId"), record);
        return new JSONObject();
    }

    /** A held device's PTZ step level, or that level set (in its held record); a device not held, DV1007. */
    private synchronized Object stepLevel(JSONObject params, boolean set) throws JSONException {
        JSONObject device = held("device", params.optString("deviceId"));
        if (device == null) return new Refusal("DV1007", null);
        if (set) device.put("stepLevel", params.optString("stepLevel"));
        return device.has("stepLevel") ? new JSONObject().put("stepLevel", device.getString("stepLevel")) : null;
    }

    /** Holds a preset of a held device's channel under the next free number (its name, image and dormant flag). */
    private synchronized Object addPreset(JSONObject params) throws JSONException {
        String deviceId = params.optString("deviceId");
        if (held("device", deviceId) == null) return new Refusal("DV1007", null);
        JSONArray presets = presetsOf(deviceId, params.optInt("chan"));
        int index = presets.length() == 0 ? 1 : presets.getJSONObject(presets.length() - 1).optInt("index") + 1;
        hold("preset", deviceId + "/" + params.optInt("chan") + "/" + index, new JSONObject().put("sn", deviceId)
                .put("chan", params.optInt("chan")).put("index", index).put("type", 0).put("position", new JSONArray())
                .put("name", params.optString("name")).put("url", params.optString("url")).put("presetFunction", "")
                .put("dormantLocation", params.optBoolean("dormantLocation")));
        return new JSONObject();
    }

    /** One page (page, pageSize, from 1) of the presets held for the channel, by number. */
    private synchronized JSONObject presets(JSONObject params) throws JSONException {
        JSONArray all = presetsOf(params.optString("deviceId"), params.optInt("chan"));
        int size = params.optInt("pageSize") > 0 ? params.optInt("pageSize") : Math.max(all.length(), 1);
        JSONArray page = new JSONArray();
        for (int i = (Math.max(params.optInt("page"), 1) - 1) * size; i < all.length() && page.length() < size; i++) page.put(all.get(i));
        return new JSONObject().put("presetList", page);
    }

    private synchronized boolean presetNamed(JSONObject params) throws JSONException {
        JSONArray presets = presetsOf(params.optString("deviceId"), params.optInt("chan"));
        for (int i = 0; i < presets.length(); i++) {
            if (presets.getJSONObject(i).optString("name").equals(params.optString("name"))) return true;
        }
        return false;
    }

    private synchronized JSONArray presetsOf(String deviceId, int chan) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject preset : held("preset")) {
            if (deviceId.equals(preset.optString("sn")) && preset.optInt("chan") == chan) list.add(preset);
        }
        list.sort((a, b) -> Integer.compare(a.optInt("index"), b.optInt("index")));
        return new JSONArray(list);
    }

    /** The cruises held for the asked channels of the device. */
    private synchronized JSONObject cruises(JSONObject params) throws JSONException {
        JSONObject content = params.optJSONObject("content");
        JSONArray channels = content == null ? null : content.optJSONArray("channels");
        JSONArray list = new JSONArray();
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject cruise = held("cruise", params.optString("deviceId") + "/" + channels.optInt(i));
            if (cruise != null) list.put(cruise);
        }
        return new JSONObject().put("channels", list);
    }

    /** The areas held for a device ("area" records with its deviceId: id, name, mode, enable, zone); none held, an empty list. */
    private synchronized JSONObject areas(String deviceId) throws JSONException {
        JSONArray results = new JSONArray();
        for (JSONObject area : held("area")) {
            if (deviceId.equals(area.optString("deviceId"))) results.put(area);
        }
        return new JSONObject().put("results", results);
    }

    /** The held time zone record of a held device (none held: an empty one); a device not held, no data. */
    private synchronized JSONObject timeZone(String deviceId) throws JSONException {
        if (held("device", deviceId) == null) return null;
        JSONObject zone = held("timeZone", deviceId);
        return zone == null ? new JSONObject() : new JSONObject(zone.toString());
    }

    /**
     * Holds the time zone that a setting sends for a held device (areaIndex, timeZone and the
     * summer time's begin and end, as day or week times, its mode none without them); a device
     * not held, refused as an offline one (DV1007).
     */
    private synchronized Object configTimeZone(JSONObject params, boolean byWeek) throws JSONException {
        String deviceId = params.optString("deviceId");
        if (held("device", deviceId) == null) return new Refusal("DV1007", null);
        String begin = params.optString("beginSunTime"), end = params.optString("endSunTime");
        boolean summer = !begin.isEmpty() && !end.isEmpty();
        hold("timeZone", deviceId, new JSONObject().put("areaIndex", params.optString("areaIndex"))
                .put("timeZone", params.optInt("timeZone")).put("mode", !summer ? "none" : byWeek ? "week" : "day")
                .put(byWeek ? "beginWeekSunTime" : "beginSunTime", begin).put(byWeek ? "endWeekSunTime" : "endSunTime", end));
        return new JSONObject();
    }

    /** Holds the subscription switches that a setting sends, over those held for the device. */
    private synchronized JSONObject holdSubscription(JSONObject params) throws JSONException {
        String deviceId = params.optString("deviceId");
        JSONObject held = subscription(deviceId);
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            held.put(key, params.get(key));
        }
        hold("subscription", deviceId, held);
        return new JSONObject();
    }

    /** The device's held subscription (its switches and events), none held: no switch, event or push time. */
    private synchronized JSONObject subscription(String deviceId) throws JSONException {
        JSONObject held = held("subscription", deviceId);
        return held != null ? new JSONObject(held.toString())
                : new JSONObject().put("deviceId", deviceId).put("events", new JSONArray()).put("deviceMsgPushTime", "");
    }

    /** Sets the ring in use of the bell's held rings; a bell that it holds no rings of is refused. */
    private synchronized Object configBellMusic(JSONObject params) throws JSONException {
        JSONObject rings = held("bellMusic", params.optString("deviceId"));
        JSONObject content = params.optJSONObject("content");
        if (rings == null || content == null) return new Refusal("1", null);
        rings.put("ringIndex", content.optInt("index"));
        return new JSONObject();
    }

    /**
     * Adds a recorded ring to the device's held rings of its kind: the next index, its name, type
     * and url, ringMode "custom"; the ring's file must have been uploaded here.
     */
    private synchronized Object addRing(JSONObject params) throws JSONException {
        String url = params.optString("url");
        if (!url.startsWith(gateway + "file/") || held("file", url.substring((gateway + "file/").length())) == null) {
            return new Refusal("1", null);
        }
        String key = params.optString("deviceId") + "/" + params.optString("relateType");
        JSONObject rings = held("ringtone", key);
        if (rings == null) rings = hold("ringtone", key, new JSONObject().put("ringIndex", 0).put("list", new JSONArray()));
        JSONArray list = rings.getJSONArray("list");
        int index = 0;
        for (int i = 0; i < list.length(); i++) index = Math.max(index, list.getJSONObject(i).optInt("index") + 1);
        list.put(new JSONObject().put("index", index).put("name", params.optString("name")).put("type", params.optString("type"))
                .put("url", url).put("relateType", params.optString("relateType")).put("ringMode", "custom").put("state", ""));
        return null;
    }

    /**
     * A file uploaded here (PUT: held as a "file" record by its name, its bytes in Base64 as
     * "content" and its "size"), or fetched (GET: its bytes; one not held, 404).
     */
    private void file(HttpExchange exchange, String name) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        byte[] bytes = new byte[0];
        int code = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            try {
                hold("file", name, new JSONObject().put("name", name).put("size", out.size())
                        .put("content", java.util.Base64.getEncoder().encodeToString(out.toByteArray())));
            } catch (JSONException e) {
                code = 500;
            }
        } else {
            JSONObject held = held("file", name);
            if (held == null) code = 404;
            else bytes = java.util.Base64.getDecoder().decode(held.optString("content"));
        }
        System.out.println("cloud stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + code);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The held doors whose linkage names the bell, with the names of their held devices. */
    private synchronized JSONObject doorsOf(String bellId) throws JSONException {
        JSONArray infos = new JSONArray();
        for (JSONObject linkage : held("doorbellLinkage")) {
            JSONArray bells = linkage.optJSONArray("bellIds");
            for (int i = 0; bells != null && i < bells.length(); i++) {
                if (!bellId.equals(bells.optString(i))) continue;
                JSONObject door = held("device", linkage.optString("doorId"));
                infos.put(new JSONObject().put("doorId", linkage.optString("doorId")).put("doorName", door == null ? "" : door.optString("name")));
            }
        }
        return new JSONObject().put("infos", infos);
    }

    /** The bells in the held linkage of the door, with the names of their held devices. */
    private synchronized JSONObject bellsOf(String doorId) throws JSONException {
        JSONArray infos = new JSONArray();
        JSONObject linkage = held("doorbellLinkage", doorId);
        JSONArray bells = linkage == null ? null : linkage.optJSONArray("bellIds");
        for (int i = 0; bells != null && i < bells.length(); i++) {
            JSONObject bell = held("device", bells.optString(i));
            infos.put(new JSONObject().put("bellId", bells.optString(i)).put("bellName", bell == null ? "" : bell.optString("name")));
        }
        return new JSONObject().put("infos", infos);
    }

    /** Empties the held store of the device (usedBytes 0); with none held, nothing changes. */
    private synchronized Object format(String deviceId) throws JSONException {
        JSONObject store = held("storage", deviceId);
        if (store != null) hold("storage", deviceId, new JSONObject(store.toString()).put("usedBytes", 0L));
        return null;
    }

    /** A sound level's key: the device, the channel where one is given, the type. */
    private static String soundVolumeKey(JSONObject params) {
        JSONObject content = params.optJSONObject("content");
        String chan = content == null ? "" : content.optString("chan");
        return params.optString("deviceId") + (chan.isEmpty() ? "" : "/" + chan) + "/" + (content == null ? "" : content.optString("type"));
    }

    /** A plan's key: the device and the channel, none named being channel 0. */
    private static String planKey(JSONObject params) throws JSONException {
        String chan = params.getJSONObject("content").optString("chan");
        return params.optString("deviceId") + "/" + (chan.isEmpty() ? "0" : chan);
    }
}
