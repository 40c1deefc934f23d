// Part of the switch SDK stand-in (com.obtavo.lib, outside code, not served; see StandInTsl): one switch on the
// network, as StandInSwitches was told of it. It answers the services that the app calls as a switch with no
// extra features would, from what it was told and from what later sets sent it, and holds each value under the
// name and in the form that the app reads back (a set's booleans as 0/1, a port's "tagVlan" as "taggedVlan", ...).
package com.obtavo.lib;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Told as one line of name=value pairs separated by blanks (no blank inside a value): {@code ip}, {@code port}
 * (its web port; any port when not told), {@code userName}, {@code password}, {@code ports} (how many ports,
 * numbered from 1), {@code poePorts} (how many of them, from port 1, give PoE), {@code netMask} (of its
 * address), {@code neighbors} (a JSON list of the LLDP neighbours that it sees, each under the names that the
 * app reads: {@code localPortDesc}, {@code remoteDeviceName}, {@code remoteIPAddr}, ...; none told, it sees
 * none); every other name is a property that it holds under that name, e.g. {@code deviceName=TS-8},
 * {@code SN=...}, {@code countryCode=DE}, {@code WAN=[...]}, {@code wifiGroup=[...]}. A value that is a whole
 * number is a number, one that begins with [ or { is JSON, any other is text. A switch has VLAN 1 with every
 * port untagged in it, and an interface on VLAN 1 at its address; a set changes what it holds until a reset
 * gives back what it was told. Wi-Fi, WAN and country code services answer only where they were told.
 */
final class StandInSwitch {
    /**
     * The result that serve returns on success. call puts it, or one of the error codes below,
     * under the payload's "result", and the answer's own "code" stays 0 for every service that
     * exists.
     */
    static final int OK = 0x70000000;
    /**
     * Error results of the services. The value -1 is not among them: it means a service the switch
     * lacks, and call turns it into code -1.
     */
    private static final int INVALID_PARAM = 0x70000001, WRONG_PASSWORD = 0x70000002;
    private static final int INVALID_PORT = 0x70ef120d, INVALID_PVID = 0x70ef120b, PORT_NICK_TOO_LONG = 0x70ef0912;
    private static final int VLAN_NOT_EXIST = 0x70ef121a, VLAN_EXISTED = 0x70ef1226, CANT_DELETE_DEFAULT_VLAN = 0x70ef1224;
    private static final int SOME_VLAN_NOT_EXIST = 0x70ef122a, IF_EXISTS = 0x70ef0902, IF_NOT_EXIST = 0x70ef0901;
    private static final int CANT_DELETE_MANAGER_VLAN = 0x70ef1232, IP_ILLEGAL = 0x70ef0a0a, MASK_ILLEGAL = 0x70ef0a0b;
    private static final int CANT_JOIN_AGGREGATION = 0x70ef0229;
    /** The most entries that one page or one set takes, the longest port nick and VLAN description. */
    private static final int PAGE = 32, NAME_LENGTH = 32, MAX_ROUTES = 32, VLAN_MAX = 4094;
    /** The basic properties that every switch has (empty where not told). */
    private static final String[] BASIC = {"deviceName", "alias", "firmwareVersion", "softVersion", "SN",
            "strBuildTime", "area", "language"};

    /**
     * Fixed at construction from the told line. factory never touches them, so a reset keeps them.
     * A missing ip gives an empty address and a missing port gives 0.
     */
    final String ip;
    final int port;
    /**
     * The trimmed line, kept so that reset can parse it again into the switch's first state.
     */
    private final String told;
    /**
     * modifyUserPassword changes these. factory puts back the told values, or "admin" and an empty
     * password when none were told.
     */
    String userName;
    String password;
    /** Raised by a reboot or reset: the logins made before it are gone. */
    volatile int generation;
    /**
     * Port IDs run from 1 to portCount. PoE entries exist only for IDs up to both counts, so a
     * poePorts above ports still makes no entry for a port that does not exist.
     */
    private int portCount;
    private int poePortCount;
    /**
     * Everything property.get can answer: the BASIC names, then the told properties, then whatever
     * property.set sends.
     */
    private JsonObject props;
    /**
     * Tables keyed by port ID: the port list entry, the PoE entry (PoE ports only) and the port's
     * VLAN membership. Being TreeMaps, they page out in ascending port order.
     */
    private final TreeMap<Integer, JsonObject> ports = new TreeMap<>(), poe = new TreeMap<>(), portVlans = new TreeMap<>();
    /**
     * VLANs and VLAN interfaces keyed by VLAN ID. After each factory, VLAN 1 and its interface
     * exist.
     */
    private final TreeMap<Integer, JsonObject> vlans = new TreeMap<>(), ifs = new TreeMap<>();
    /**
     * Static routes keyed by their generated routeId. LinkedHashMap keeps the order of adding, so
     * pages follow that order.
     */
    private final Map<String, JsonObject> routes = new LinkedHashMap<>();
    /**
     * aggr holds one entry per port in an aggregation group, with the group ID under the key
     * "gourpId", which every reader here uses. neighbors holds the told LLDP entries.
     */
    private final List<JsonObject> aggr = new ArrayList<>(), neighbors = new ArrayList<>();
    /**
     * The last load-balance payload as sent, with booleans as 0/1. tspGetLoadBalanceMode returns
     * it whole, and it is empty after factory.
     */
    private JsonObject balance;
    /**
     * Numbers new route IDs. It only grows until a factory, so a deleted ID is never reused: add
     * three routes, delete static2, and the next one is static4.
     */
    private int routeCount;
    /**
     * Wall-clock start of the current boot; tspUpTime counts from here.
     */
    private long bootMillis;
    private boolean firmwareReceived;

    /**
     * The line is parsed once. The map keeps the order of the pairs, so told properties enter
     * props in the order they were written. A port or ports value that is not a number throws
     * NumberFormatException here.
     */
    StandInSwitch(String line) {
        told = line.trim();
        Map<String, String> pairs = pairsOf(told);
        ip = pairs.getOrDefault("ip", "");
        port = Integer.parseInt(pairs.getOrDefault("port", "0"));
        // factory sets all mutable state, so construction and reset share one path.
        factory(pairs);
    }

    /** What it was told, as a reset gives it back. */
    private void factory(Map<String, String> pairs) {
        userName = pairs.getOrDefault("userName", "admin");
        password = pairs.getOrDefault("password", "");
        portCount = Integer.parseInt(pairs.getOrDefault("ports", "0"));
        poePortCount = Integer.parseInt(pairs.getOrDefault("poePorts", "0"));
        props = new JsonObject();
        // neighbors is final and filled by add, so without this clear a reset would list the told
        // neighbours twice.
        neighbors.clear();
        // The BASIC names go in first as empty text so property.get always finds them. A told pair
        // with the same name then overwrites the value in the loop below.
        for (String name : BASIC) props.addProperty(name, "");
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            switch (pair.getKey()) {
                // These names feed fields, not properties, so property.get never returns them.
                // netMask is read further down for VLAN 1's interface.
                case "ip": case "port": case "userName": case "password": case "ports": case "poePorts": case "netMask":
                    break;
                case "neighbors":
                    // The value must be a JSON array of objects; anything else throws out of the
                    // constructor.
                    for (JsonElement neighbor : JsonParser.parseString(pair.getValue()).getAsJsonArray()) neighbors.add(neighbor.getAsJsonObject());
                    break;
                default:
                    props.add(pair.getKey(), value(pair.getValue()));
            }
        }
        // A told WAN list gets a WANSeniorConfig with one empty object per WAN entry, so setWans
        // can use the same index in both arrays. For example, a WAN of two entries gives [{},{}].
        if (props.has("WAN") && !props.has("WANSeniorConfig")) {
            JsonArray senior = new JsonArray();
            for (int i = 0; i < props.getAsJsonArray("WAN").size(); i++) senior.add(new JsonObject());
            props.add("WANSeniorConfig", senior);
        }
        // Every table starts again from what was told, so all changes made through the services
        // are lost.
        ports.clear(); poe.clear(); portVlans.clear(); vlans.clear(); ifs.clear(); routes.clear(); aggr.clear();
        for (int id = 1; id <= portCount; id++) {
            // Each port starts with linkCfg 1 and each PoE port with poeEnable 1. Every port has
            // PVID 1, is untagged in VLAN 1 and is tagged in no VLAN.
            ports.put(id, object("portID", id, "linkCfg", 1));
            if (id <= poePortCount) poe.put(id, object("portID", id, "poeEnable", 1));
            portVlans.put(id, object("portID", id, "PVID", 1, "untaggedVlan", "1", "taggedVlan", ""));
        }
        vlans.put(1, object("vlanID", 1, "vlanDescription", ""));
        // VLAN 1's interface is static (DHCPEnable 0) at the told ip, with the told netMask or
        // 255.255.255.0.
        ifs.put(1, object("vlanID", 1, "enable", 1, "DHCPEnable", 0, "IPAddress", ip,
                "netMask", pairs.getOrDefault("netMask", "255.255.255.0"), "description", ""));
        // A reset also clears the load-balance setting, route numbering and any pending firmware,
        // and restarts the uptime.
        balance = new JsonObject();
        routeCount = 0;
        firmwareReceived = false;
        bootMillis = System.currentTimeMillis();
    }

    /**
     * The pattern allows an optional minus sign, then 0 or one to nine digits with no leading
     * zero, so every match fits in an int. "42" and "-7" become numbers, while "007" and
     * "1234567890" stay text. Text that starts with [ or { but is malformed JSON throws.
     */
    private static JsonElement value(String text) {
        if (text.matches("-?(0|[1-9][0-9]{0,8})")) return new JsonPrimitive(Integer.parseInt(text));
        if (text.startsWith("[") || text.startsWith("{")) return JsonParser.parseString(text);
        return new JsonPrimitive(text);
    }

    /** The answer to a service call, {"code":0,"payload":{...,"result":...}}; code -1 for a service that it lacks. */
    synchronized JsonObject call(String method, JsonObject in) {
        JsonObject out = new JsonObject();
        int result;
        try {
            // The "thing.service." prefix is optional: "thing.service.reset" and "reset" reach the
            // same case. A null payload acts as an empty object, so services that read nothing
            // still work. A service that needs a list then throws, and the throw is answered
            // INVALID_PARAM.
            result = serve(method.replaceFirst("^thing\\.service\\.", ""), in == null ? new JsonObject() : in, out);
        } catch (RuntimeException e) {
            // A payload of the wrong shape: the switch refuses it.
            result = INVALID_PARAM;
        }
        // An unknown service gives code -1 with errorMsg and a payload without result. Any other
        // outcome gives code 0 and the result in the payload. For example, adding an existing VLAN
        // answers {"code":0,"payload":{"result":VLAN_EXISTED}}. out may already hold entries
        // written before a failure.
        JsonObject answer = new JsonObject();
        if (result == -1) {
            answer.addProperty("code", -1);
            answer.addProperty("errorMsg", "no such service: " + method);
        } else {
            out.addProperty("result", result);
            answer.addProperty("code", 0);
        }
        answer.add("payload", out);
        return answer;
    }

    /**
     * Returns OK, an error code, or -1 for an unknown service, and writes any answer fields into
     * out. Setters mostly store values through ints, so a flag sent as true reads back as 1.
     */
    private int serve(String service, JsonObject in, JsonObject out) {
        switch (service) {
            case "property.get":
                // Only names the switch holds are answered; unknown names are skipped. tspUpTime
                // is computed at each read rather than held. Values are deep copies, so changing
                // the answer leaves props unchanged.
                for (JsonElement name : in.getAsJsonArray("get_params")) {
                    if (name.getAsString().equals("tspUpTime")) out.add("tspUpTime", upTime());
                    else if (props.has(name.getAsString())) out.add(name.getAsString(), props.get(name.getAsString()).deepCopy());
                }
                return OK;
            case "property.set":
                // Any name is accepted, even one never told. A set countryCode or wifiGroup
                // therefore also switches on the services that test for that property.
                for (Map.Entry<String, JsonElement> entry : in.entrySet()) props.add(entry.getKey(), ints(entry.getValue()));
                return OK;
            case "rebootDevice":
                reboot();
                return OK;
            case "reset":
                // Parses the told line again into the first state, then raises generation so
                // earlier logins end, as a reboot does.
                factory(pairsOf(told));
                generation++;
                return OK;
            case "modifyUserPassword":
                // Both the user name and the old password must match the current ones. A missing
                // field reads as empty text through str. An empty new password is refused.
                if (!str(in, "userName").equals(userName) || !str(in, "passwordOld").equals(password)) return WRONG_PASSWORD;
                if (str(in, "passwordNew").isEmpty()) return INVALID_PARAM;
                password = str(in, "passwordNew");
                return OK;
            case "getUpgraderState":
                // Reports 100 and a reboot need once firmware was posted, and 0 otherwise. reboot
                // clears the flag, so afterwards the state reads 0 again.
                out.addProperty("progress", firmwareReceived ? 100 : 0);
                out.addProperty("needReboot", firmwareReceived ? 1 : 0);
                return OK;
            case "tspGetDeviceCaps":
                // poe is 1 only with at least one PoE port. The power, CPU and memory capabilities
                // are 1 only when tspTotalPower, tspCPUUsage or tspMemUsage respectively is held
                // as a property.
                out.add("common", object("poe", poePortCount > 0 ? 1 : 0, "poePowerQuery", props.has("tspTotalPower") ? 1 : 0,
                        "vlan", 1, "vlanInterface", 1, "ipRoute", 1, "linkAggregation", 1,
                        "cpuInfo", props.has("tspCPUUsage") ? 1 : 0, "memoryInfo", props.has("tspMemUsage") ? 1 : 0));
                return OK;
            // Ports
            case "tspGetPortCaps":
                copy(out, object("multiPortSetMaxLenPerRequest", PAGE, "paginationGetMaxLenPerRequest", PAGE,
                        "portNickLen", NAME_LENGTH, "supportEEECfg", 1, "supportFlowControlCfg", 1, "supportPortBatchSet", 1,
                        "supportPortNick", 1, "supportSpeedDuplexCfg", 1));
                return OK;
            case "tspGetPortFaceBoardLayer": {
                // One layer holding all ports: with ports=8 the answer is layerCnt 1 and
                // portNumPerLevel [8].
                JsonArray row = new JsonArray();
                row.add(portCount);
                out.addProperty("layerCnt", 1);
                out.add("portNumPerLevel", row);
                return OK;
            }
            case "tspGetPortInfo":
                page(ports.values(), in, "len", "dataList", out);
                return OK;
            case "tspResetPort":
                // Only checks that the port exists; the port's settings are left unchanged.
                return ports.containsKey(in.get("portID").getAsInt()) ? OK : INVALID_PORT;
            case "tspSetPortInfo": {
                // Every entry is tried and gets its own result in portResult. The call's result is
                // the first failure. For example, ports 1, 99 and 2 give OK, INVALID_PORT and OK,
                // the call answers INVALID_PORT, and ports 1 and 2 are changed.
                JsonArray results = new JsonArray();
                int first = OK;
                for (JsonElement element : in.getAsJsonArray("portListInfo")) {
                    JsonObject cfg = element.getAsJsonObject();
                    int id = cfg.get("portID").getAsInt();
                    int r = setPort(id, cfg);
                    results.add(object("portID", id, "result", r));
                    if (first == OK) first = r;
                }
                out.add("portResult", results);
                return first;
            }
            case "setPortCfgBatch":
                // Unlike tspSetPortInfo, a group naming any unknown port is refused before its
                // ports change, and the first failing port ends the whole batch. Groups and ports
                // handled before the failure keep their new settings.
                for (JsonElement group : in.getAsJsonArray("portInfo")) {
                    List<Integer> ids = portIds(group.getAsJsonObject().getAsJsonArray("portListInfo"), ports);
                    if (ids == null) return INVALID_PORT;
                    for (int id : ids) {
                        int r = setPort(id, group.getAsJsonObject().getAsJsonObject("portCfg"));
                        if (r != OK) return r;
                    }
                }
                return OK;
            // PoE
            case "tspDevPoECaps": {
                // supportPoEPortList names the ports that have PoE entries.
                JsonArray list = new JsonArray();
                for (int id : poe.keySet()) list.add(id);
                copy(out, object("multiPortSetMaxLenPerRequest", PAGE, "paginationGetMaxLenPerRequest", PAGE,
                        "supportPoEPortBatchSet", 1, "supportForcePoE", 1, "supportLongDistance", 1, "supportWatchDog", 1));
                out.add("supportPoEPortList", list);
                return OK;
            }
            case "tspGetPoEPortCfg":
                page(poe.values(), in, "len", "dataList", out);
                return OK;
            case "tspSetPoEPortCfg": {
                JsonArray results = new JsonArray();
                int first = OK;
                // Same result rule as tspSetPortInfo. A port without PoE is answered INVALID_PORT
                // and left unchanged.
                for (JsonElement element : in.getAsJsonArray("poePortCfg")) {
                    JsonObject cfg = element.getAsJsonObject();
                    int id = cfg.get("portID").getAsInt();
                    int r = poe.containsKey(id) ? OK : INVALID_PORT;
                    if (r == OK) setPoe(id, cfg);
                    results.add(object("portID", id, "result", r));
                    if (first == OK) first = r;
                }
                out.add("portResult", results);
                return first;
            }
            case "setPoePortCfgBatch":
                // Each group's port list is checked against the PoE table before that group
                // changes anything. Groups before a failing one stay applied.
                for (JsonElement group : in.getAsJsonArray("poePortInfo")) {
                    List<Integer> ids = portIds(group.getAsJsonObject().getAsJsonArray("poePortListInfo"), poe);
                    if (ids == null) return INVALID_PORT;
                    for (int id : ids) setPoe(id, group.getAsJsonObject().getAsJsonObject("poePortCfg"));
                }
                return OK;
            // VLAN
            case "tspGetVlanCaps":
                copy(out, object("multiVlanSetMaxLenPerRequest", PAGE, "paginationGetMaxLenPerRequest", PAGE,
                        "supportAccessMode", 1, "supportTrunkMode", 1, "supportHybridMode", 1, "supportBatchCreateVlan", 1,
                        "supportVlanDescription", 1, "vlanDescriptionLen", NAME_LENGTH, "vlanMaxNum", VLAN_MAX,
                        "vlanRange", "1-" + VLAN_MAX));
                return OK;
            case "tspGetVlanInfo": {
                // Member lists are built from portVlans at each read and are not held in the VLAN
                // entry. With ports 1-4 untagged in VLAN 1, untaggedPortList reads "1-4" and
                // taggedPortList reads "".
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject vlan : vlans.values()) {
                    JsonObject entry = vlan.deepCopy();
                    entry.addProperty("taggedPortList", portsIn(vlan.get("vlanID").getAsInt(), "taggedVlan"));
                    entry.addProperty("untaggedPortList", portsIn(vlan.get("vlanID").getAsInt(), "untaggedVlan"));
                    list.add(entry);
                }
                page(list, in, "len", "dataList", out);
                return OK;
            }
            case "tspAddVlanGroup": {
                // vlanGroup is range text such as "10,20-22". The group is refused if it is empty,
                // goes outside 1..4094, or has a description longer than 32. Nothing is added if
                // any of its VLANs already exists. Text that is not numeric throws and is answered
                // INVALID_PARAM.
                TreeSet<Integer> ids = ranges(str(in, "vlanGroup"));
                if (ids.isEmpty() || ids.first() < 1 || ids.last() > VLAN_MAX || str(in, "vlanDescription").length() > NAME_LENGTH) return INVALID_PARAM;
                for (int id : ids) if (vlans.containsKey(id)) return VLAN_EXISTED;
                for (int id : ids) vlans.put(id, object("vlanID", id, "vlanDescription", str(in, "vlanDescription")));
                return OK;
            }
            case "tspDeleteVlanGroup": {
                // VLAN 1 cannot be deleted, and all IDs are checked before any removal. Removing a
                // VLAN also removes its interface and drops it from every port's tagged and
                // untagged lists. A port whose PVID was that VLAN falls back to PVID 1.
                TreeSet<Integer> ids = ranges(str(in, "vlanGroup"));
                if (ids.contains(1)) return CANT_DELETE_DEFAULT_VLAN;
                for (int id : ids) if (!vlans.containsKey(id)) return VLAN_NOT_EXIST;
                for (int id : ids) {
                    vlans.remove(id);
                    ifs.remove(id);
                    for (JsonObject portVlan : portVlans.values()) {
                        for (String key : new String[]{"taggedVlan", "untaggedVlan"}) {
                            // Membership is held as range text, so it is parsed, changed and
                            // written back: "1,5-7" without 6 becomes "1,5,7".
                            TreeSet<Integer> member = ranges(portVlan.get(key).getAsString());
                            member.remove(id);
                            portVlan.addProperty(key, text(member));
                        }
                        if (portVlan.get("PVID").getAsInt() == id) portVlan.addProperty("PVID", 1);
                    }
                }
                return OK;
            }
            case "tspSetVlanDescription":
                // Entries apply in order. An unknown VLAN or a description longer than 32 stops at
                // that entry, and earlier entries stay changed.
                for (JsonElement element : in.getAsJsonArray("vlanDescriptionInfo")) {
                    JsonObject info = element.getAsJsonObject();
                    JsonObject vlan = vlans.get(info.get("vlanID").getAsInt());
                    if (vlan == null) return VLAN_NOT_EXIST;
                    if (str(info, "vlanDescription").length() > NAME_LENGTH) return INVALID_PARAM;
                    vlan.addProperty("vlanDescription", str(info, "vlanDescription"));
                }
                return OK;
            case "tspGetPortVlanInfo":
                page(portVlans.values(), in, "len", "dataList", out);
                return OK;
            case "setPortVlanCfgBatch":
                // Sent names differ from held ones: pvid is held as PVID, tagVlan as taggedVlan
                // and untagVlan as untaggedVlan. VLAN lists are normalised through ranges and
                // text, so "3,1-2" is held as "1-3". A group's ports, PVID and lists are all
                // checked before that group changes anything.
                for (JsonElement element : in.getAsJsonArray("portVlanInfo")) {
                    JsonObject group = element.getAsJsonObject();
                    JsonObject cfg = group.getAsJsonObject("portVlanCfg");
                    List<Integer> ids = portIds(group.getAsJsonArray("portListInfo"), portVlans);
                    if (ids == null) return INVALID_PORT;
                    if (cfg.has("pvid") && !vlans.containsKey(cfg.get("pvid").getAsInt())) return INVALID_PVID;
                    for (String key : new String[]{"tagVlan", "untagVlan"}) {
                        if (cfg.has(key) && !vlans.keySet().containsAll(ranges(cfg.get(key).getAsString()))) return SOME_VLAN_NOT_EXIST;
                    }
                    for (int id : ids) {
                        JsonObject portVlan = portVlans.get(id);
                        // PVID and portMode are stored as sent, without ints. A PVID only has to
                        // be an existing VLAN; it need not be in the port's lists.
                        if (cfg.has("pvid")) portVlan.add("PVID", cfg.get("pvid"));
                        if (cfg.has("portMode")) portVlan.add("portMode", cfg.get("portMode"));
                        if (cfg.has("tagVlan")) portVlan.addProperty("taggedVlan", text(ranges(cfg.get("tagVlan").getAsString())));
                        if (cfg.has("untagVlan")) portVlan.addProperty("untaggedVlan", text(ranges(cfg.get("untagVlan").getAsString())));
                    }
                }
                return OK;
            // VLAN interfaces
            case "tspGetIFVlanCaps":
                copy(out, object("IFVlanMaxNum", VLAN_MAX, "paginationGetMaxLenPerRequest", PAGE,
                        "supportIfVlanDHCP", 1, "supportSetStaticIP", 1));
                return OK;
            case "tspGetIFVlan":
                // Interfaces are paged under IFInfo rather than dataList.
                page(ifs.values(), in, "len", "IFInfo", out);
                return OK;
            case "tspAddIFVlan":
            case "tspModifyIFIP":
                // One loop serves both add and modify; the add flag chooses which checks apply.
                for (JsonElement element : in.getAsJsonArray("IFInfo")) {
                    // ints returns a converted copy. If an entry is not an object, the cast throws
                    // and the call answers INVALID_PARAM.
                    JsonObject info = (JsonObject) ints(element);
                    int id = info.get("vlanID").getAsInt();
                    boolean add = service.equals("tspAddIFVlan");
                    if (add && !vlans.containsKey(id)) return VLAN_NOT_EXIST;
                    // One test covers both cases: adding needs the interface to be absent (else
                    // IF_EXISTS), and modifying needs it to be present (else IF_NOT_EXIST).
                    if (add == ifs.containsKey(id)) return add ? IF_EXISTS : IF_NOT_EXIST;
                    // Address and mask are checked only for a static interface. A missing
                    // DHCPEnable throws and is answered INVALID_PARAM. isMask accepts only
                    // contiguous masks such as 255.255.255.0.
                    if (info.get("DHCPEnable").getAsInt() == 0) {
                        if (!isAddress(str(info, "IPAddress"))) return IP_ILLEGAL;
                        if (!isMask(str(info, "netMask"))) return MASK_ILLEGAL;
                    }
                    // A new interface starts enabled with an empty description, then takes every
                    // sent field. A modified interface keeps the fields that were not sent.
                    JsonObject entry = add ? object("vlanID", id, "enable", 1, "description", "") : ifs.get(id);
                    copy(entry, info);
                    ifs.put(id, entry);
                }
                return OK;
            case "tspDeleteIFVlan":
                for (JsonElement element : in.getAsJsonArray("IFInfo")) {
                    int id = element.getAsJsonObject().get("vlanID").getAsInt();
                    // VLAN 1's interface cannot be deleted. Entries before a failing one stay
                    // deleted.
                    if (id == 1) return CANT_DELETE_MANAGER_VLAN;
                    if (ifs.remove(id) == null) return IF_NOT_EXIST;
                }
                return OK;
            // Static routes
            case "tspGetStaticRouteCaps":
                copy(out, object("maxStaticRouteNum", MAX_ROUTES, "paginationGetMaxLenPerRequest", PAGE,
                        "supportConfigEgressInterface", 1, "supportDistance", 1));
                return OK;
            case "tspGetStaticRouteInfo":
                // Routes take their page length under "length", not "len", and are listed under
                // staticRouteInfo.
                page(routes.values(), in, "length", "staticRouteInfo", out);
                return OK;
            case "tspAddStaticRouteInfo": {
                // Only the fields the route has are checked, and a 33rd route is refused. Each
                // route gets routeId "static" plus the next count (the first one ever is static1)
                // and accessibility 0.
                JsonObject route = (JsonObject) ints(in.get("staticRouteInfo"));
                int r = checkRoute(route);
                if (r != OK) return r;
                if (routes.size() >= MAX_ROUTES) return INVALID_PARAM;
                String id = "static" + (++routeCount);
                route.addProperty("routeId", id);
                route.addProperty("accessibility", 0);
                routes.put(id, route);
                out.add("routeInfo", object("routeId", id, "accessibility", 0));
                return OK;
            }
            case "tspModStaticRouteInfo": {
                JsonObject change = (JsonObject) ints(in.get("staticRouteInfo"));
                // The route is found by the sent routeId. The sent fields are checked and then
                // merged into the held route, and the held accessibility is reported.
                JsonObject route = routes.get(str(change, "routeId"));
                if (route == null) return INVALID_PARAM;
                int r = checkRoute(change);
                if (r != OK) return r;
                copy(route, change);
                out.add("accessibility", route.get("accessibility"));
                return OK;
            }
            case "tspDelStaticRouteInfo":
                // An unknown routeId stops with INVALID_PARAM, and the routes removed before it
                // stay removed.
                for (JsonElement element : in.getAsJsonArray("routeInfo")) {
                    if (routes.remove(str(element.getAsJsonObject(), "routeId")) == null) return INVALID_PARAM;
                }
                return OK;
            // Link aggregation
            case "tspGetAggrCaps":
                // Limits follow from the port count: ports=8 gives maxAggrGroups 4 and
                // maxPortNumPerGroup 8, and ports=5 gives 2 and 5. portInGroupInfo lists every
                // aggregated port as range text.
                copy(out, object("supportStaticMode", 1, "supportAnyPortInGroup", 1, "supportSrcMacLoadBalanceMode", 1,
                        "supportDstMacLoadBalanceMode", 1, "supportSrcIpLoadBalanceMode", 1, "supportDstIpLoadBalanceMode", 1,
                        "supportSrcPortLoadBalanceMode", 1, "supportDstPortLoadBalanceMode", 1,
                        "supportIpProtocolLoadBalanceMode", 1, "supportRtag7BalanceMode", 1,
                        "maxAggrGroups", portCount / 2, "maxPortNumPerGroup", Math.min(8, portCount),
                        "paginationGetMaxLenPerRequest", PAGE, "multiPortSetMaxLenPerRequest", PAGE));
                out.addProperty("portInGroupInfo", text(aggregatedPorts(null)));
                return OK;
            case "tspGetAggregationGroupInfo":
                page(aggr, in, "len", "dataList", out);
                return OK;
            case "tspCreateAggrGroup":
            case "tspModifyAggrGroup": {
                // Each aggrGroupInfo entry is one port of a group, and entries sharing a groupId
                // form one group. The IDs are collected first so that a modify can ignore the
                // ports its own groups already hold.
                JsonArray infos = in.getAsJsonArray("aggrGroupInfo");
                TreeSet<String> groups = new TreeSet<>();
                for (JsonElement element : infos) groups.add(str(element.getAsJsonObject(), "groupId"));
                boolean create = service.equals("tspCreateAggrGroup");
                List<JsonObject> entries = new ArrayList<>();
                for (JsonElement element : infos) {
                    JsonObject info = element.getAsJsonObject();
                    JsonObject portInfo = info.getAsJsonObject("portInfo");
                    int id = portInfo.get("portID").getAsInt();
                    if (!ports.containsKey(id)) return INVALID_PORT;
                    // On create, a port already in any group is refused. On modify, only a port
                    // held by a group not being changed is refused.
                    if (aggregatedPorts(create ? null : groups).contains(id)) return CANT_JOIN_AGGREGATION;
                    // portIDType is used if present, else portType. Without either, getAsInt
                    // throws and the call answers INVALID_PARAM.
                    JsonElement type = portInfo.has("portIDType") ? portInfo.get("portIDType") : portInfo.get("portType");
                    entries.add(object("gourpId", str(info, "groupId"), "mode", info.get("mode").getAsInt(),
                            "balanceMode", info.get("balanceMode").getAsInt(), "portID", id,
                            "subPortID", portInfo.get("subPortID").getAsInt(), "portIDType", type.getAsInt()));
                }
                // Creating an existing group ID is refused. Every check runs before aggr changes,
                // so a refused request leaves all groups as they were.
                for (JsonObject entry : aggr) {
                    if (create && groups.contains(str(entry, "gourpId"))) return INVALID_PARAM;
                }
                // A modify replaces the whole group: its old port entries go and the sent ones
                // take their place. Modifying an unknown group ID simply creates it.
                if (!create) aggr.removeIf(entry -> groups.contains(str(entry, "gourpId")));
                aggr.addAll(entries);
                return OK;
            }
            case "tspDeleteAggrGroup": {
                TreeSet<String> groups = new TreeSet<>();
                for (JsonElement element : in.getAsJsonArray("aggrGroupInfo")) groups.add(str(element.getAsJsonObject(), "groupId"));
                // Refused only when none of the named groups exists; any named groups that do
                // exist are removed.
                if (!aggr.removeIf(entry -> groups.contains(str(entry, "gourpId")))) return INVALID_PARAM;
                return OK;
            }
            case "tspSetLoadBalanceMode":
                // The whole payload replaces the previous setting.
                balance = (JsonObject) ints(in);
                return OK;
            case "tspGetLoadBalanceMode":
                copy(out, balance);
                return OK;
            case "tspGetDevNeighborInfo":
                page(neighbors, in, "len", "dataList", out);
                return OK;
            // Country code, WAN and Wi-Fi: only where the switch was told of them.
            case "getCountryCodeCaps":
                out.addProperty("isSupportSetCountryCode", props.has("countryCode") ? 1 : 0);
                return OK;
            case "setCountryCode":
                // Returning -1 makes call answer this as a missing service, not as an error
                // result.
                if (!props.has("countryCode")) return -1;
                props.add("countryCode", in.get("countryCode"));
                return OK;
            case "tspGetWANNumber":
                if (!props.has("WAN")) return -1;
                // WANNumber is the length of the held WAN list.
                out.addProperty("WANNumber", props.getAsJsonArray("WAN").size());
                return OK;
            case "getSupportWANTypeList":
                if (!props.has("WAN")) return -1;
                // WANTypeList is answered only if it is held; otherwise the payload carries only
                // the result.
                if (props.has("WANTypeList")) out.add("WANTypeList", props.get("WANTypeList").deepCopy());
                return OK;
            case "setMultiWANConfig":
                return props.has("WAN") ? setWans(in.getAsJsonArray("WANInfo")) : -1;
            case "getWifiConfigCaps":
                return props.has("wifiGroup") ? OK : -1;
            case "getWiFiGroup": {
                if (!props.has("wifiGroup")) return -1;
                List<JsonObject> groups = new ArrayList<>();
                for (JsonElement group : props.getAsJsonArray("wifiGroup")) groups.add(group.getAsJsonObject());
                // This service takes count and offset instead of len, so they are moved into a
                // paging object under len for page. The list comes back under wifiGroup.
                JsonObject paging = object("len", in.has("count") ? in.get("count").getAsInt() : PAGE,
                        "offset", in.has("offset") ? in.get("offset").getAsInt() : 0);
                page(groups, paging, "len", "wifiGroup", out);
                return OK;
            }
            case "setWiFiGroup":
                if (!props.has("wifiGroup")) return -1;
                // Replaces the whole group list with the sent one, booleans as 0/1.
                props.add("wifiGroup", ints(in.get("wifiGroup")));
                return OK;
            case "setWizardConfig":
                if (!props.has("wifiGroup")) return -1;
                // Replaces the Wi-Fi groups with wifiConfig, and changes the country code only
                // where the switch holds one.
                props.add("wifiGroup", ints(in.get("wifiConfig")));
                if (in.has("locationConfig") && props.has("countryCode")) {
                    props.add("countryCode", in.getAsJsonObject("locationConfig").get("countryCode"));
                }
                return OK;
            case "queryTerminalConnectState":
                if (!props.has("wifiGroup")) return -1;
                // connectState is answered only when it is held as a property.
                if (props.has("connectState")) out.add("connectState", props.get("connectState"));
                return OK;
            default:
                return -1;
        }
    }

    /** A reboot: the logins end, the time since the start begins again, a received firmware is taken. */
    private void reboot() {
        // Logins end by the generation change, not by clearing credentials. Ports, VLANs and other
        // settings survive a reboot, unlike a reset.
        generation++;
        bootMillis = System.currentTimeMillis();
        firmwareReceived = false;
    }

    /** A firmware file posted to it (taken at the next reboot). */
    synchronized void receiveFirmware() {
        // Synchronized with call, so a firmware post cannot land in the middle of a service.
        firmwareReceived = true;
    }

    private JsonObject upTime() {
        // Counts whole seconds since bootMillis and never goes below 0 if the clock moves back.
        // For example, 93784 s give 1 day, 2 hours, 3 minutes and 4 seconds.
        long seconds = Math.max(0, System.currentTimeMillis() - bootMillis) / 1000;
        return object("day", (int) (seconds / 86400), "hour", (int) (seconds / 3600 % 24), "minute", (int) (seconds / 60 % 60),
                "second", (int) (seconds % 60));
    }

    /** A port's settings as tspSetPortInfo and setPortCfgBatch send them, held under the port list's names. */
    private int setPort(int id, JsonObject cfg) {
        // The nick length is checked before anything changes. Then each sent field is stored
        // through ints, and three are renamed to the names the port list holds: negotiateRate to
        // negotiateRateCfg, duplexMode to duplexModeCfg, eeeCfg to eeeEnableCfg. ID fields are
        // skipped, so the entry's portID stays.
        JsonObject port = ports.get(id);
        if (port == null) return INVALID_PORT;
        if (cfg.has("portNick") && cfg.get("portNick").getAsString().length() > NAME_LENGTH) return PORT_NICK_TOO_LONG;
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) ints(cfg)).entrySet()) {
            switch (entry.getKey()) {
                case "negotiateRate": port.add("negotiateRateCfg", entry.getValue()); break;
                case "duplexMode": port.add("duplexModeCfg", entry.getValue()); break;
                case "eeeCfg": port.add("eeeEnableCfg", entry.getValue()); break;
                case "portID": case "subPortID": case "portType": break;
                default: port.add(entry.getKey(), entry.getValue());
            }
        }
        return OK;
    }

    private void setPoe(int id, JsonObject cfg) {
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) ints(cfg)).entrySet()) {
            // Only fields whose names end in "Enable" are kept, such as poeEnable. Any other sent
            // setting is dropped without an error.
            if (entry.getKey().endsWith("Enable")) poe.get(id).add(entry.getKey(), entry.getValue());
        }
    }

    /** The port IDs of a port list, all of them in the given table, else null. */
    private static List<Integer> portIds(JsonArray list, Map<Integer, JsonObject> table) {
        // Stops at the first ID missing from the table, so one unknown port refuses the whole
        // list. Repeated IDs stay in the list, and an empty input gives an empty list.
        List<Integer> ids = new ArrayList<>();
        for (JsonElement element : list) {
            int id = element.getAsJsonObject().get("portID").getAsInt();
            if (!table.containsKey(id)) return null;
            ids.add(id);
        }
        return ids;
    }

    /** The ports whose VLAN list under key holds the VLAN, as a range text. */
    private String portsIn(int vlan, String key) {
        TreeSet<Integer> members = new TreeSet<>();
        for (JsonObject portVlan : portVlans.values()) {
            // Reads each port's membership text under key, e.g. "taggedVlan", and collects the
            // ports whose set contains the VLAN.
            if (ranges(portVlan.get(key).getAsString()).contains(vlan)) members.add(portVlan.get("portID").getAsInt());
        }
        return text(members);
    }

    /** The ports in aggregation groups other than the given ones. */
    private TreeSet<Integer> aggregatedPorts(Collection<String> except) {
        // With except null, every aggregated port is returned. A port held in several entries
        // appears once.
        TreeSet<Integer> ids = new TreeSet<>();
        for (JsonObject entry : aggr) {
            if (except == null || !except.contains(str(entry, "gourpId"))) ids.add(entry.get("portID").getAsInt());
        }
        return ids;
    }

    /**
     * Only fields that are present are checked; a route with none of them passes.
     */
    private static int checkRoute(JsonObject route) {
        if (route.has("destination") && !isAddress(str(route, "destination"))) return IP_ILLEGAL;
        if (route.has("nextHop") && !isAddress(str(route, "nextHop"))) return IP_ILLEGAL;
        if (route.has("netmask") && !isMask(str(route, "netmask"))) return MASK_ILLEGAL;
        return OK;
    }

    /** The WAN settings that setMultiWANConfig sends, held as the WAN and WANSeniorConfig properties read them. */
    private int setWans(JsonArray infos) {
        // Each sent WAN is matched by WANName (the last match if names repeat), and the same index
        // is written in both WAN and WANSeniorConfig. An unknown name stops with INVALID_PARAM,
        // and earlier WANs stay changed. DHCP is held as {"DHCPEnable": n}. WANType, PPPoE, MTU
        // and macCloneSwitch become JSON null when they are not sent.
        JsonArray wans = props.getAsJsonArray("WAN");
        JsonArray seniors = props.getAsJsonArray("WANSeniorConfig");
        for (JsonElement element : infos) {
            JsonObject info = (JsonObject) ints(element);
            int index = -1;
            for (int i = 0; i < wans.size(); i++) {
                if (str(wans.get(i).getAsJsonObject(), "WANName").equals(str(info, "WANName"))) index = i;
            }
            if (index < 0) return INVALID_PARAM;
            JsonObject wan = wans.get(index).getAsJsonObject();
            wan.add("WANType", info.get("WANType"));
            wan.add("DHCP", object("DHCPEnable", info.get("DHCPEnable").getAsInt()));
            wan.add("PPPoE", info.get("PPPoE"));
            for (String key : new String[]{"defaultGateway", "IPAddress", "subnetMask", "dnsAutoGet", "DNS"}) {
                if (info.has(key)) wan.add(key, info.get(key));
            }
            JsonObject senior = seniors.get(index).getAsJsonObject();
            senior.add("MTU", info.get("MTU"));
            senior.add("macCloneSwitch", info.get("macCloneSwitch"));
        }
        return OK;
    }

    /** The entries of a list from the request's offset, at most its length (under lengthKey) and a page. */
    private static void page(Collection<JsonObject> all, JsonObject in, String lengthKey, String listKey, JsonObject out) {
        // Lengths above PAGE are cut to 32. An offset past the end gives an empty list, while
        // total always counts every entry. For example, 40 entries with offset 30 and len 20 give
        // entries 30-39, dataListLength 10 and total 40.
        int offset = in.has("offset") ? in.get("offset").getAsInt() : 0;
        int length = Math.min(PAGE, in.has(lengthKey) ? in.get(lengthKey).getAsInt() : PAGE);
        JsonArray list = new JsonArray();
        Iterator<JsonObject> entries = all.iterator();
        for (int i = 0; entries.hasNext(); i++) {
            JsonObject entry = entries.next();
            // Deep copies, so a caller changing the answer leaves the tables unchanged.
            if (i >= offset && list.size() < length) list.add(entry.deepCopy());
        }
        out.addProperty("curOffset", offset);
        out.addProperty("dataListLength", list.size());
        out.addProperty("total", all.size());
        out.add(listKey, list);
    }

    /** "1,3-5" as the numbers it names. */
    static TreeSet<Integer> ranges(String text) {
        // Empty parts are skipped, so "" gives an empty set and "1,,3" gives {1,3}. A reversed
        // range such as "5-3" adds nothing. A part that is not a number throws
        // NumberFormatException.
        TreeSet<Integer> ids = new TreeSet<>();
        for (String part : text.split(",")) {
            part = part.trim();
            if (part.isEmpty()) continue;
            String[] ends = part.split("-");
            int from = Integer.parseInt(ends[0].trim()), to = Integer.parseInt(ends[ends.length - 1].trim());
            for (int id = from; id <= to; id++) ids.add(id);
        }
        return ids;
    }

    /** Numbers as a range text, "1,3-5". */
    static String text(TreeSet<Integer> ids) {
        // Walks the sorted IDs, extending the current run while each ID is one more than the last,
        // and writes the run out when it breaks. {1,3,4,5} gives "1,3-5", and an empty set gives
        // "".
        StringBuilder text = new StringBuilder();
        Integer from = null, last = null;
        for (Integer id : ids) {
            if (last != null && id == last + 1) {
                last = id;
                continue;
            }
            if (from != null) text.append(text.length() > 0 ? "," : "").append(from.equals(last) ? "" + from : from + "-" + last);
            from = last = id;
        }
        if (from != null) text.append(text.length() > 0 ? "," : "").append(from.equals(last) ? "" + from : from + "-" + last);
        return text.toString();
    }

    private static boolean isAddress(String text) {
        // Four dot-separated numbers from 0 to 255. Two-digit forms such as "01" pass, but "001"
        // does not.
        return text.matches("((25[0-5]|2[0-4][0-9]|1?[0-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1?[0-9]?[0-9])");
    }

    private static boolean isMask(String text) {
        if (!isAddress(text)) return false;
        long bits = 0;
        for (String part : text.split("\\.")) bits = bits << 8 | Integer.parseInt(part);
        long inverted = ~bits & 0xffffffffL;
        return (inverted & (inverted + 1)) == 0;
    }

    /** A copy of a sent value with its booleans as 1 and 0, as the app reads every flag back. */
    private static JsonElement ints(JsonElement value) {
        // Builds a new tree instead of changing the sent one. Only booleans change, at any depth,
        // to 1 or 0; numbers, strings and nulls pass through.
        if (value == null || value.isJsonNull()) return value;
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) return new JsonPrimitive(value.getAsBoolean() ? 1 : 0);
        if (value.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) array.add(ints(element));
            return array;
        }
        if (value.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) object.add(entry.getKey(), ints(entry.getValue()));
            return object;
        }
        return value;
    }

    private static void copy(JsonObject target, JsonObject source) {
        // Deep copies each value so target shares nothing with source. Keys already in target are
        // overwritten; others are kept.
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) target.add(entry.getKey(), entry.getValue().deepCopy());
    }

    private static String str(JsonObject object, String key) {
        // A missing or null field reads as "". The checks above rely on this, e.g. an absent
        // vlanDescription counts as empty.
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        // Takes alternating keys and values. Numbers stay numbers, JSON elements are added as they
        // are without copying, and anything else becomes its text, so true becomes "true". An odd
        // count of arguments throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Number) object.addProperty((String) keysAndValues[i], (Number) value);
            else if (value instanceof JsonElement) object.add((String) keysAndValues[i], (JsonElement) value);
            else object.addProperty((String) keysAndValues[i], String.valueOf(value));
        }
        return object;
    }

    private static Map<String, String> pairsOf(String line) {
        Map<String, String> pairs = new LinkedHashMap<>();
        // Splits on runs of whitespace, so no value can hold a blank. Each part needs a name
        // before its first '=', and the value may contain more '=' signs. A repeated name keeps
        // its last value in its first position. An empty line throws.
        for (String pair : line.split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) throw new IllegalArgumentException("not a name=value pair: " + pair);
            pairs.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return pairs;
    }
}
