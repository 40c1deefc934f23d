// Stand-in for the device SDK class com.company.NetSDK.INetSDK (outside code, not served): the native entry points of the device SDK. A plain device stand-in: no device is reached. It answers as devices with no extra features would, from what the caller passes, the devices it was told of (StandInDevices) and what was set on them: searches call back with those devices, a device is initialised, logged in to (the login reports its channels), given a new address or password (also by the security code it was told), initialised through a recorder, asked for its password rules; a config set on a login is kept by the device per config name and channel and a get reads it back (StandInConfigs; a config never set is the device's default: what it was told, else nothing, so the structure stays as the caller set it); its clock, channels, users, version, records, alarm ports and their states, access records, SCADA devices and a recorder's network (which its discovery reports) are what it was told or what was set; a call for a feature it wasn't told of fails with the SDK's "not supported" and sets GetLastError, as every refusal does.
package com.company.NetSDK;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class INetSDK {
    /**
     * GetLastError after a wrong password, an unknown user (the codes that the app's callers tell apart),
     * a call that no told device (or no live login) answers, and a call for a feature that the device
     * wasn't told of or a structure that it can't read (the SDK's "not supported", the code that the app reads as it).
     */
    public static final int ERROR_PASSWORD = 100, ERROR_NO_USER = 101, ERROR_NO_ANSWER = 107, ERROR_UNSUPPORTED = -2147483569;
    /** GetLastError after a record query that finds none (the SDK's NET_NO_RECORD_FOUND). */
    public static final int NET_NO_RECORD_FOUND = -2147483624;
    private static final Map<Long, java.util.Deque<NET_RECORDFILE_INFO>> finds = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, DEVICE_NET_INFO_EX2> logins = new ConcurrentHashMap<>();
    /** The user of each login, and the open handles of upgrades ({login, file, callback}), plays and picture subscriptions. */
    private static final Map<Long, String> users = new ConcurrentHashMap<>();
    private static final Map<Long, Object[]> upgrades = new ConcurrentHashMap<>();
    private static final Set<Long> streams = ConcurrentHashMap.newKeySet();
    /** The running searches' callbacks ({callbackEx, callback}), which also hear a search by IP. */
    private static final Map<Long, Object[]> searches = new ConcurrentHashMap<>();
    /** The attached device discoveries of recorders ({handle, login handle, recorder, callback}). */
    private static final Map<Long, Object[]> discoveries = new ConcurrentHashMap<>();
    private static volatile int lastError;

    private static boolean fail(int error) {
        lastError = error;
        return false;
    }

    private static long refuse(int error) {
        lastError = error;
        return 0;
    }

    /** A login handle that is live. */
    private static boolean live(long loginHandle) {
        return logins.containsKey(loginHandle) || fail(ERROR_NO_ANSWER);
    }

    /** A config that the device on a live login holds, as text into the caller's buffer. */
    private static boolean config(long loginHandle, String key, int channel, char[] buffer) {
        if (!live(loginHandle)) return false;
        return StandInConfigs.put(StandInConfigs.get(logins.get(loginHandle), key, channel), buffer) || fail(ERROR_UNSUPPORTED);
    }

    /** A config that the device on a live login holds, into the caller's structure (or array). */
    private static boolean config(long loginHandle, String key, int channel, Object target) {
        if (!live(loginHandle)) return false;
        return parse(StandInConfigs.get(logins.get(loginHandle), key, channel), target);
    }

    /** Keeps a config (text or structure) that a set sends to the device on a live login. */
    private static boolean setConfig(long loginHandle, String key, int channel, Object config) {
        if (!live(loginHandle)) return false;
        String text = config instanceof char[] ? StandInConfigs.text((char[]) config, -1) : StandInConfigs.pack(config).toString();
        return StandInConfigs.set(logins.get(loginHandle), key, channel, text) || fail(ERROR_UNSUPPORTED);
    }

    /** ParseData: JSON text into the caller's structure; empty text leaves it as it is. */
    private static boolean parse(String text, Object target) {
        if (text.trim().isEmpty()) return true;
        try {
            StandInConfigs.unpack(com.google.gson.JsonParser.parseString(text), target, target.getClass());
            return true;
        } catch (RuntimeException e) {
            return fail(ERROR_UNSUPPORTED);
        }
    }

    private static long login(String address, String user, String password, Object deviceInfo) {
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(address);
        if (device == null) return refuse(ERROR_NO_ANSWER);
        DEVICE_NET_INFO_EX info = device.stuDevInfo;
        if (!authorised(device, user, password)) return 0;
        long handle = handles.incrementAndGet();
        logins.put(handle, device);
        users.put(handle, user != null ? user : "");
        if (deviceInfo instanceof NET_DEVICEINFO_Ex) ((NET_DEVICEINFO_Ex) deviceInfo).nChanNum = info.wVideoInputCh;
        return handle;
    }

    /** Whether the user and password are the initialised device's own (any, when none was told); else the refusal's error. */
    private static boolean authorised(DEVICE_NET_INFO_EX2 device, String user, String password) {
        DEVICE_NET_INFO_EX info = device.stuDevInfo;
        String toldUser = StandInDevices.text(info.szUserName), toldPassword = StandInDevices.text(info.szPassWord);
        if ((info.byInitStatus & 3) == 1 || !toldUser.isEmpty() && !toldUser.equals(user)) return fail(ERROR_NO_USER);
        return toldPassword.isEmpty() || toldPassword.equals(password) || fail(ERROR_PASSWORD);
    }

    /** A video channel of the device on a live login. */
    private static boolean channel(long loginHandle, int channel) {
        return live(loginHandle) && (channel >= 0 && channel < logins.get(loginHandle).stuDevInfo.wVideoInputCh || fail(ERROR_UNSUPPORTED));
    }

    /** A handle for a play or picture subscription on a channel of a live login. */
    private static long stream(long loginHandle, int channel) {
        if (!channel(loginHandle, channel)) return 0;
        long handle = handles.incrementAndGet();
        streams.add(handle);
        return handle;
    }

    /** An IP change (ModifyDevice, ModifyDeviceEx): the told device with the MAC takes the address, given its own account. */
    private static boolean modify(DEVICE_NET_INFO_EX change) {
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(StandInDevices.text(change.szMac));
        if (device == null) return fail(ERROR_NO_ANSWER);
        if (!authorised(device, StandInDevices.text(change.szUserName), StandInDevices.text(change.szPassWord))) return false;
        synchronized (StandInDevices.class) {
            DEVICE_NET_INFO_EX info = device.stuDevInfo;
            if (!StandInDevices.text(change.szIP).isEmpty()) info.szIP = change.szIP.clone();
            if (!StandInDevices.text(change.szSubmask).isEmpty()) info.szSubmask = change.szSubmask.clone();
            if (!StandInDevices.text(change.szGateway).isEmpty()) info.szGateway = change.szGateway.clone();
            info.bDhcpEn = change.bDhcpEn;
        }
        return true;
    }

    /** A password change on a live login: the user's old password must be the device's own. */
    private static boolean changePassword(long loginHandle, USER_INFO_NEW newInfo, USER_INFO_NEW oldInfo) {
        if (!live(loginHandle)) return false;
        DEVICE_NET_INFO_EX2 device = logins.get(loginHandle);
        String user = StandInConfigs.text(oldInfo.name, -1);
        if (user.isEmpty()) user = StandInConfigs.text(newInfo.name, -1);
        String password = StandInConfigs.text(newInfo.passWord, -1);
        if (!authorised(device, user, StandInConfigs.text(oldInfo.passWord, -1))) return false;
        if (password.isEmpty()) return fail(ERROR_UNSUPPORTED);
        synchronized (StandInDevices.class) {
            StandInDevices.put(device.stuDevInfo.szPassWord, password);
        }
        return true;
    }

    /** The device's clock: the time that was last set on it, run on since. */
    private static final Map<DEVICE_NET_INFO_EX2, java.time.Duration> clocks = java.util.Collections.synchronizedMap(new java.util.IdentityHashMap<>());

    private static void setClock(DEVICE_NET_INFO_EX2 device, java.time.LocalDateTime time) {
        clocks.put(device, java.time.Duration.between(java.time.LocalDateTime.now(), time));
    }

    /** A device state query: its clock, its type and software version as told; other states as the caller set them. */
    private static boolean state(long loginHandle, Object state) {
        if (!live(loginHandle)) return false;
        DEVICE_NET_INFO_EX2 device = logins.get(loginHandle);
        if (state instanceof NET_TIME) {
            java.time.LocalDateTime now = java.time.LocalDateTime.now().plus(clocks.getOrDefault(device, java.time.Duration.ZERO));
            ((NET_TIME) state).setTime(now.getYear(), now.getMonthValue(), now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond());
        } else if (state instanceof SDKDEV_VERSION_INFO) {
            SDKDEV_VERSION_INFO version = (SDKDEV_VERSION_INFO) state;
            version.szDevType = device.stuDevInfo.szDeviceType.clone();
            version.szDetailType = device.stuDevInfo.szDetailType.clone();
            StandInDevices.put(version.szSoftWareVersion, StandInDevices.text(device.stuDevInfo.szDevSoftVersion));
        }
        return true;
    }

    /**
     * The device's web protocol (TransmitInfoForWeb): configManager.getConfig and setConfig read and
     * keep a config's table by name, getMemberNames names the configs set, system.multicall answers
     * each call of its list; a get of anything else (caps, status) finds nothing to report; other
     * requests are for features that the device wasn't told of.
     */
    private static boolean transmit(long loginHandle, Object request, Object answer) {
        if (!live(loginHandle)) return false;
        try {
            String text = request instanceof byte[] ? StandInDevices.text((byte[]) request) : String.valueOf(request);
            com.google.gson.JsonObject out = web(logins.get(loginHandle), com.google.gson.JsonParser.parseString(text).getAsJsonObject());
            if (out == null) return fail(ERROR_UNSUPPORTED);
            byte[] bytes = out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            if (!(answer instanceof byte[]) || bytes.length >= ((byte[]) answer).length) return fail(ERROR_UNSUPPORTED);
            java.util.Arrays.fill((byte[]) answer, (byte) 0);
            System.arraycopy(bytes, 0, answer, 0, bytes.length);
            return true;
        } catch (RuntimeException e) {
            return fail(ERROR_UNSUPPORTED);
        }
    }

    /** The device's answer to one web request, or null for a request that it doesn't take. */
    private static com.google.gson.JsonObject web(DEVICE_NET_INFO_EX2 device, com.google.gson.JsonObject in) {
        com.google.gson.JsonObject params = in.has("params") && in.get("params").isJsonObject() ? in.getAsJsonObject("params") : new com.google.gson.JsonObject();
        String method = in.has("method") ? in.get("method").getAsString() : "";
        String name = params.has("name") ? "web " + params.get("name").getAsString() : null;
        int channel = params.has("channel") ? params.get("channel").getAsInt() : -1;
        com.google.gson.JsonObject out = new com.google.gson.JsonObject();
        out.add("id", in.get("id"));
        out.add("session", in.get("session"));
        out.addProperty("result", true);
        com.google.gson.JsonObject result = new com.google.gson.JsonObject();
        if (method.equals("system.multicall") && in.has("params") && in.get("params").isJsonArray()) {
            com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement call : in.getAsJsonArray("params")) {
                com.google.gson.JsonObject each = call.isJsonObject() ? web(device, call.getAsJsonObject()) : null;
                if (each == null) {
                    each = new com.google.gson.JsonObject();
                    each.addProperty("result", false);
                }
                answers.add(each);
            }
            out.add("params", answers);
            return out;
        } else if (method.equals("configManager.getConfig") && name != null) {
            result.add("table", com.google.gson.JsonParser.parseString(StandInConfigs.get(device, name, channel)));
        } else if (method.equals("configManager.setConfig") && name != null && params.has("table")) {
            StandInConfigs.set(device, name, channel, params.get("table").toString());
        } else if (method.equals("configManager.getMemberNames")) {
            com.google.gson.JsonArray names = new com.google.gson.JsonArray();
            for (String held : StandInConfigs.names(device)) names.add(held);
            result.add("names", names);
        } else if (!method.substring(method.indexOf('.') + 1).startsWith("get")) {
            return null;
        }
        out.add("params", result);
        return out;
    }

    /** Initialises a device that is not yet: its account becomes the given user and password, its contacts for a reset the given phone and mail. */
    private static boolean init(DEVICE_NET_INFO_EX2 device, byte[] user, byte[] password, byte[] phone, byte[] mail) {
        if (device == null || (device.stuDevInfo.byInitStatus & 3) != 1) return fail(ERROR_NO_ANSWER);
        synchronized (StandInDevices.class) {
            StandInDevices.put(device.stuDevInfo.szUserName, StandInDevices.text(user));
            StandInDevices.put(device.stuDevInfo.szPassWord, StandInDevices.text(password));
            device.stuDevInfo.byInitStatus = device.stuDevInfo.byInitStatus & ~3 | 2;
        }
        for (int mode = 1; mode <= 2; mode++) {
            NET_CFG_RESET_PWD_CONTACT contact = new NET_CFG_RESET_PWD_CONTACT();
            contact.emMode = mode;
            byte[] given = mode == 1 ? phone : mail;
            if (given != null && !StandInDevices.text(given).isEmpty()) {
                contact.szContact = given.clone();
                StandInConfigs.set(device, "ResetPasswdContact", mode, StandInConfigs.pack(contact).toString());
            }
        }
        return true;
    }

    /**
     * The SDK writes a query's count into the caller's Integer (the callers make a fresh one for
     * it and read it back); Java code can do that only through Unsafe.
     */
    private static void setCount(Integer count, int value) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (long) unsafeClass.getMethod("objectFieldOffset", java.lang.reflect.Field.class)
                    .invoke(unsafe, Integer.class.getDeclaredField("value"));
            unsafeClass.getMethod("putInt", Object.class, long.class, int.class).invoke(unsafe, count, offset, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How many alarm inputs (type 1) or outputs (type 2) the device on a live login has, into the caller's count; with
     * a buffer, the states (type 2, ALARM_CONTROL) or trigger modes (type 7, TRIGGER_MODE_CONTROL) of its outputs, as
     * last set (off, 0, at first), up to the buffer's length, and their count. Other types it wasn't told of.
     */
    private static boolean alarmPorts(long loginHandle, int type, Object states, Integer count) {
        if (!live(loginHandle)) return false;
        DEVICE_NET_INFO_EX2 device = logins.get(loginHandle);
        if (states == null && (type == 1 || type == 2)) {
            setCount(count, StandInDevices.alarmPorts(device, type - 1));
            return true;
        }
        if (type != 2 && type != 7 || !(states instanceof Object[])) return fail(ERROR_UNSUPPORTED);
        Object[] ports = (Object[]) states;
        int n = Math.min(ports.length, StandInDevices.alarmPorts(device, 1));
        Map<String, Integer> set = outputs.getOrDefault(device, java.util.Collections.emptyMap());
        for (int i = 0; i < n; i++) {
            int value = set.getOrDefault(type + "/" + i, 0);
            if (type == 2 && ports[i] instanceof ALARM_CONTROL) {
                ((ALARM_CONTROL) ports[i]).index = i;
                ((ALARM_CONTROL) ports[i]).state = (short) value;
            } else if (type == 7 && ports[i] instanceof TRIGGER_MODE_CONTROL) {
                ((TRIGGER_MODE_CONTROL) ports[i]).index = i;
                ((TRIGGER_MODE_CONTROL) ports[i]).mode = value;
            } else {
                return fail(ERROR_UNSUPPORTED);
            }
        }
        if (count != null) setCount(count, n);
        return true;
    }

    /** The state (type 2) or trigger mode (type 7) set on each alarm output of a device, by "type/index". */
    private static final Map<DEVICE_NET_INFO_EX2, Map<String, Integer>> outputs = java.util.Collections.synchronizedMap(new java.util.IdentityHashMap<>());

    /** Sets the states (type 2) or trigger modes (type 7) of outputs of the device on a live login, all or none: each within its told outputs. */
    private static boolean setAlarmOutputs(long loginHandle, int type, Object controls) {
        if (!live(loginHandle)) return false;
        if (type != 2 && type != 7 || !(controls instanceof Object[])) return fail(ERROR_UNSUPPORTED);
        DEVICE_NET_INFO_EX2 device = logins.get(loginHandle);
        Map<String, Integer> set = new java.util.HashMap<>();
        for (Object control : (Object[]) controls) {
            int index, value;
            if (type == 2 && control instanceof ALARM_CONTROL) {
                index = ((ALARM_CONTROL) control).index;
                value = ((ALARM_CONTROL) control).state;
            } else if (type == 7 && control instanceof TRIGGER_MODE_CONTROL) {
                index = ((TRIGGER_MODE_CONTROL) control).index;
                value = ((TRIGGER_MODE_CONTROL) control).mode;
            } else {
                return fail(ERROR_UNSUPPORTED);
            }
            if (index < 0 || index >= StandInDevices.alarmPorts(device, 1)) return fail(ERROR_UNSUPPORTED);
            set.put(type + "/" + index, value);
        }
        outputs.computeIfAbsent(device, d -> new ConcurrentHashMap<>()).putAll(set);
        return true;
    }

    /** A media file search (type 4) of a channel's records between two times, on a live login. */
    private static long findFiles(long loginHandle, int type, Object in) {
        if (!live(loginHandle)) return 0;
        if (type != 4) return refuse(NET_NO_RECORD_FOUND);
        NET_IN_MEDIA_QUERY_FILE query = (NET_IN_MEDIA_QUERY_FILE) in;
        java.util.List<NET_RECORDFILE_INFO> found = StandInDevices.records(logins.get(loginHandle), query.nChannelID, query.stuStartTime, query.stuEndTime);
        if (found.isEmpty()) return refuse(NET_NO_RECORD_FOUND);
        long handle = handles.incrementAndGet();
        finds.put(handle, new java.util.ArrayDeque<>(found));
        return handle;
    }

    /** The next records of a file search, into the caller's array: how many, 0 at the end. */
    private static int nextFiles(long findHandle, Object out) {
        java.util.Deque<NET_RECORDFILE_INFO> left = finds.get(findHandle);
        if (left == null || !(out instanceof NET_OUT_MEDIA_QUERY_FILE[])) return -1;
        NET_OUT_MEDIA_QUERY_FILE[] files = (NET_OUT_MEDIA_QUERY_FILE[]) out;
        int n = 0;
        for (; n < files.length && !left.isEmpty(); n++) {
            NET_RECORDFILE_INFO record = left.poll();
            files[n].nChannelID = record.ch;
            files[n].stuStartTime = new NET_TIME(record.starttime);
            files[n].stuEndTime = new NET_TIME(record.endtime);
            files[n].szFilePath = record.filename.clone();
            files[n].nFileSize = record.size;
            files[n].byVideoStream = record.bRecType;
        }
        return n;
    }

    /** The access records that each open record search has yet to hand out, and the history points of each SCADA search. */
    private static final Map<Long, java.util.Deque<NET_RECORDSET_ACCESS_CTL_CARDREC>> recordFinds = new ConcurrentHashMap<>();
    private static final Map<Long, java.util.List<NET_OUT_SCADA_DO_FIND_PSTUINFO>> scadaFinds = new ConcurrentHashMap<>();

    /**
     * An access record search (type 16) on a live login: the device's records within the condition's time span (when
     * enabled), ordered by time (order field 1) ascending (order type 1) or descending (2), else earliest first.
     */
    private static boolean findRecords(long loginHandle, NET_IN_FIND_RECORD_PARAM in, NET_OUT_FIND_RECORD_PARAM out) {
        if (!live(loginHandle)) return false;
        if (in.emType != 16) return fail(ERROR_UNSUPPORTED);
        FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX condition = in.pQueryCondition instanceof FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX
                ? (FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX) in.pQueryCondition : null;
        boolean span = condition != null && condition.bTimeEnable;
        java.util.List<NET_RECORDSET_ACCESS_CTL_CARDREC> found = StandInDevices.accessRecords(logins.get(loginHandle),
                span ? condition.stStartTime : null, span ? condition.stEndTime : null);
        if (condition != null && condition.nOrderNum > 0 && condition.stuOrders[0].emField == 1 && condition.stuOrders[0].emOrderType == 2) {
            java.util.Collections.reverse(found);
        }
        long handle = handles.incrementAndGet();
        recordFinds.put(handle, new java.util.ArrayDeque<>(found));
        out.lFindeHandle = handle;
        return true;
    }

    /** The next access records of a search, into the caller's list: how many (0 at the end), -1 for no such search. */
    private static int nextRecords(NET_IN_FIND_NEXT_RECORD_PARAM in, NET_OUT_FIND_NEXT_RECORD_PARAM out) {
        java.util.Deque<NET_RECORDSET_ACCESS_CTL_CARDREC> left = recordFinds.get(in.lFindeHandle);
        if (left == null || !(out.pRecordList instanceof NET_RECORDSET_ACCESS_CTL_CARDREC[])) {
            lastError = left == null ? ERROR_NO_ANSWER : ERROR_UNSUPPORTED;
            return -1;
        }
        NET_RECORDSET_ACCESS_CTL_CARDREC[] records = (NET_RECORDSET_ACCESS_CTL_CARDREC[]) out.pRecordList;
        int max = Math.min(records.length, Math.min(in.nFileCount, out.nMaxRecordNum));
        int n = 0;
        for (; n < max && !left.isEmpty(); n++) StandInConfigs.unpack(StandInConfigs.pack(left.poll()), records[n], records[n].getClass());
        out.nRetRecordNum = n;
        return n;
    }

    /** The SCADA devices of the device on a live login, grouped by their type in the order told, each group's status up to the caller's room. */
    private static boolean scadaStatus(long loginHandle, NET_OUT_GET_SCADA_STATUS out) {
        if (!live(loginHandle)) return false;
        java.util.List<Integer> types = new java.util.ArrayList<>();
        for (Object[] scada : StandInDevices.scadaDevices(logins.get(loginHandle))) {
            int group = types.indexOf(scada[0]);
            if (group < 0 && types.size() < out.stuStatusInfo.length) {
                group = types.size();
                types.add((Integer) scada[0]);
                out.stuStatusInfo[group].emDevType = (Integer) scada[0];
                out.stuStatusInfo[group].nDevInfoNum = 0;
            }
            NET_SCADA_STATUS_INFO info = group >= 0 ? out.stuStatusInfo[group] : null;
            if (info == null || info.nDevInfoNum >= info.stuDevInfo.length) continue;
            StandInConfigs.unpack(StandInConfigs.pack(scada[1]), info.stuDevInfo[info.nDevInfoNum++], NET_SCADA_STATUS_INFO_STUDEVINFO.class);
        }
        out.nDevStatusNum = types.size();
        return true;
    }

    /**
     * A history search of a SCADA device (szDeviceID) of the device on a live login: its points of the asked IDs (any,
     * with none asked) from the start time (to the end time, when set), earliest first; their count into the result.
     */
    private static long findScadaPoints(long loginHandle, NET_IN_SCADA_START_FIND in, NET_OUT_SCADA_START_FIND out) {
        if (!live(loginHandle)) return 0;
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < Math.min(in.nIDsNum, in.szIDs.length); i++) ids.add(StandInDevices.text(in.szIDs[i]));
        for (Object[] scada : StandInDevices.scadaDevices(logins.get(loginHandle))) {
            if (!StandInDevices.text(((NET_SCADA_STATUS_INFO_STUDEVINFO) scada[1]).szDeviceID).equals(StandInDevices.text(in.szDeviceID))) continue;
            java.util.List<NET_OUT_SCADA_DO_FIND_PSTUINFO> found = new java.util.ArrayList<>();
            for (Object each : (java.util.List<?>) scada[2]) {
                NET_OUT_SCADA_DO_FIND_PSTUINFO point = (NET_OUT_SCADA_DO_FIND_PSTUINFO) each;
                if ((ids.isEmpty() || ids.contains(StandInDevices.text(point.szID))) && StandInDevices.key(point.stuTime) >= StandInDevices.key(in.stuStartTime)
                        && (!in.bEndTime || StandInDevices.key(point.stuTime) <= StandInDevices.key(in.stuEndTime))) found.add(point);
            }
            long handle = handles.incrementAndGet();
            scadaFinds.put(handle, found);
            out.dwTotalCount = found.size();
            return handle;
        }
        return refuse(ERROR_UNSUPPORTED);
    }

    /** The points of a SCADA search from the asked one on, as many as asked and the caller has room for. */
    private static boolean nextScadaPoints(long findHandle, NET_IN_SCADA_DO_FIND in, NET_OUT_SCADA_DO_FIND out) {
        java.util.List<NET_OUT_SCADA_DO_FIND_PSTUINFO> found = scadaFinds.get(findHandle);
        if (found == null) return fail(ERROR_NO_ANSWER);
        int n = 0;
        for (int i = Math.max(in.nStartNo, 0); i < found.size() && n < in.nCount && n < out.pstuInfo.length; i++, n++) {
            NET_OUT_SCADA_DO_FIND_PSTUINFO point = found.get(i);
            out.pstuInfo[n].szID = point.szID.clone();
            out.pstuInfo[n].stuTime = new NET_TIME(point.stuTime);
            out.pstuInfo[n].fMeasureVal = point.fMeasureVal;
        }
        out.nRetNum = n;
        return true;
    }

    private static long startSearch(CB_fSearchDevicesCBEx callbackEx, CB_fSearchDevicesCB callback) {
        long handle = handles.incrementAndGet();
        searches.put(handle, new Object[]{callbackEx, callback});
        for (DEVICE_NET_INFO_EX2 device : StandInDevices.all()) report(handle, device);
        return handle;
    }

    /** Reports a device to a running search's callbacks. */
    private static void report(long handle, DEVICE_NET_INFO_EX2 device) {
        Object[] callbacks = searches.get(handle);
        if (callbacks == null) return;
        // A device's search record tells its address and kind, not its account.
        DEVICE_NET_INFO_EX2 record = StandInDevices.copy(device);
        StandInDevices.put(record.stuDevInfo.szUserName, "");
        StandInDevices.put(record.stuDevInfo.szPassWord, "");
        if (callbacks[0] != null) ((CB_fSearchDevicesCBEx) callbacks[0]).invoke(handle, record);
        if (callbacks[1] != null) ((CB_fSearchDevicesCB) callbacks[1]).invoke(StandInDevices.copy(record).stuDevInfo);
    }

    /** The attached discovery that a handle names: its own, or the recorder login's that it was attached on. */
    private static Object[] discovery(long handle) {
        for (Object[] each : discoveries.values()) if (each[0].equals(handle) || each[1].equals(handle)) return each;
        lastError = ERROR_NO_ANSWER;
        return null;
    }

    /** A device's discovery record, as a recorder's search reports it. */
    private static NET_DEVICE_DISCOVERY_INFO discovered(DEVICE_NET_INFO_EX info) {
        NET_DEVICE_DISCOVERY_INFO found = new NET_DEVICE_DISCOVERY_INFO();
        StandInDevices.put(found.szIPv4Address, StandInDevices.text(info.szIP));
        StandInDevices.put(found.szIPv4SubnetMask, StandInDevices.text(info.szSubmask));
        StandInDevices.put(found.szIPv4DefaultGateway, StandInDevices.text(info.szGateway));
        StandInDevices.put(found.szMac, StandInDevices.text(info.szMac));
        StandInDevices.put(found.szSerialNo, StandInDevices.text(info.szSerialNo));
        StandInDevices.put(found.szVersion, StandInDevices.text(info.szDevSoftVersion));
        StandInDevices.put(found.szDeviceClass, StandInDevices.text(info.szDeviceType));
        StandInDevices.put(found.szDeviceType, StandInDevices.text(info.szDetailType));
        found.nPort = info.nPort;
        found.nVideoInputChannels = info.wVideoInputCh;
        found.bIPv4DhcpEnable = info.bDhcpEn;
        found.nInit = info.byInitStatus;
        found.szNetCardName = new byte[info.stuBridgeNetCardsMacList.length][];
        for (int i = 0; i < found.szNetCardName.length; i++) found.szNetCardName[i] = info.stuBridgeNetCardsMacList[i].szNetCardMac.clone();
        return found;
    }

    public static boolean AdjustRelativeLensFocus(long arg0, NET_IN_ADJUSTRELATIVELENSFOCUS arg1, NET_OUT_ADJUSTRELATIVELENSFOCUS arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static long AttachVK(long arg0, NET_IN_ATTACH_VK arg1, NET_OUT_ATTACH_VK arg2, int arg3) { return refuse(ERROR_UNSUPPORTED); }
    public static boolean CheckCloudUpgrader(long arg0, NET_IN_CHECK_CLOUD_UPGRADER arg1, NET_OUT_CHECK_CLOUD_UPGRADER arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean Cleanup() { return true; }
    public static boolean ExecuteCloudUpgrader(long arg0, NET_IN_EXECUTE_CLOUD_UPGRADER arg1, NET_OUT_EXECUTE_CLOUD_UPGRADER arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    /** Device control on a live login: a reboot; a restore of the defaults (the configs set are forgotten); a factory reset (the device is uninitialised as well, its logins end). */
    public static boolean ControlDevice(long arg0, int arg1, Object arg2, int arg3) {
        if (!live(arg0)) return false;
        DEVICE_NET_INFO_EX2 device = logins.get(arg0);
        if (arg1 == 3 || arg1 == 0x1A) StandInConfigs.reset(device);
        if (arg1 == 0x1A) {
            synchronized (StandInDevices.class) {
                StandInDevices.put(device.stuDevInfo.szUserName, "");
                StandInDevices.put(device.stuDevInfo.szPassWord, "");
                device.stuDevInfo.byInitStatus = device.stuDevInfo.byInitStatus & ~3 | 1;
            }
            logins.values().removeIf(loggedIn -> loggedIn == device);
        }
        return arg1 == 0 || arg1 == 3 || arg1 == 0x1A || fail(ERROR_UNSUPPORTED);
    }
    public static boolean DetachVK(Object arg0, int arg1) { return fail(ERROR_UNSUPPORTED); }
    public static boolean DoFindSCADA(long arg0, NET_IN_SCADA_DO_FIND arg1, NET_OUT_SCADA_DO_FIND arg2, int arg3) { return nextScadaPoints(arg0, arg1, arg2); }
    public static boolean FindCloseEx(long arg0) { return finds.remove(arg0) != null; }
    public static long FindFileEx(long arg0, int arg1, Object arg2, int arg3) { return findFiles(arg0, arg1, arg2); }
    public static int FindNextFileEx(long arg0, int arg1, Object arg2, int arg3) { return nextFiles(arg0, arg2); }
    public static int FindNextRecord(NET_IN_FIND_NEXT_RECORD_PARAM arg0, NET_OUT_FIND_NEXT_RECORD_PARAM arg1, int arg2) { return nextRecords(arg0, arg1); }
    public static boolean FindRecord(long arg0, NET_IN_FIND_RECORD_PARAM arg1, NET_OUT_FIND_RECORD_PARAM arg2, int arg3) { return findRecords(arg0, arg1, arg2); }
    public static boolean FindRecordClose(long arg0) { return recordFinds.remove(arg0) != null || fail(ERROR_NO_ANSWER); }
    public static boolean GetCoaxialSensorInfo(long arg0, NET_IN_GET_COAXIAL_SENSOR_INFO arg1, NET_OUT_GET_COAXIAL_SENSOR_INFO arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetConfig(long arg0, int arg1, int arg2, Object arg3, int arg4, Object arg5) { return config(arg0, "config " + arg1, arg2, arg3); }
    public static boolean GetDevCaps(long arg0, int arg1, Object arg2, Object arg3, int arg4) { return live(arg0); }
    public static boolean GetDevConfig(long arg0, int arg1, int arg2, Object arg3, Integer arg4, int arg5) { return config(arg0, "devConfig " + arg1, arg2, arg3); }
    public static int GetLastError() { return lastError; }
    public static boolean GetCloudUpgraderState(long arg0, NET_IN_GET_CLOUD_UPGRADER_STATE arg1, NET_OUT_GET_CLOUD_UPGRADER_STATE arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetLensInfo(long arg0, NET_IN_GETLENSINFO arg1, NET_OUT_GETLENSINFO arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetLoginAuthPatchInfo(long arg0, NET_IN_GET_LOGIN_AUTH_PATCH_INFO arg1, NET_OUT_GET_LOGIN_AUTH_PATCH_INFO arg2) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetMobileSIMInfo(long arg0, int arg1, NET_IN_SIMINFO_GET_SIMSTATE arg2, NET_OUT_SIMINFO_GET_SIMSTATE arg3, int arg4) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetNewDevConfig(long arg0, String arg1, int arg2, char[] arg3, int arg4, Object arg5, int arg6) { return config(arg0, arg1, arg2, arg3); }
    public static boolean GetPirAlarmParam(long arg0, NET_IN_GET_PIR_ALARM_PARAM arg1, NET_OUT_GET_PIR_ALARM_PARAM arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean SetPirAlarmParam(long arg0, NET_IN_SET_PIR_ALARM_PARAM arg1, NET_OUT_SET_PIR_ALARM_PARAM arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetRemoteLowRateWPANCaps(long arg0, NET_IN_GET_REMOTELOWRATEWPAN_CAPS arg1, NET_OUT_GET_REMOTELOWRATEWPAN_CAPS arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean GetSCADADeviceStatus(long arg0, NET_IN_GET_SCADA_STATUS arg1, NET_OUT_GET_SCADA_STATUS arg2, int arg3) { return scadaStatus(arg0, arg2); }
    public static boolean GetVK(long arg0, NET_IN_GET_VKINFO arg1, NET_OUT_GET_VKINFO arg2, int arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean IOControl(long arg0, int arg1, Object arg2) { return setAlarmOutputs(arg0, arg1, arg2); }
    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT arg0, NET_OUT_INIT_DEVICE_ACCOUNT arg1, int arg2, Object arg3) { return init(StandInDevices.find(StandInDevices.text(arg0.szMac)), arg0.szUserName, arg0.szPwd, arg0.szCellPhone, arg0.szMail); }
    public static boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT arg0, NET_OUT_INIT_DEVICE_ACCOUNT arg1, int arg2, Object arg3, String arg4) { return init(StandInDevices.find(arg4), arg0.szUserName, arg0.szPwd, arg0.szCellPhone, arg0.szMail); }
    public static boolean LogClose() { return true; }
    public static boolean LogOpen(LOG_SET_PRINT_INFO arg0) { return true; }
    public static long LoginEx2(String arg0, int arg1, String arg2, String arg3, int arg4, Object arg5, Object arg6, Integer arg7) { return login(arg0, arg2, arg3, arg6); }
    public static boolean Logout(long arg0) { users.remove(arg0); return logins.remove(arg0) != null || fail(ERROR_NO_ANSWER); }
    public static boolean MakeKeyFrame(long arg0, int arg1, int arg2) { return channel(arg0, arg1); }
    public static boolean ModifyDevice(DEVICE_NET_INFO_EX arg0, int arg1) { return modify(arg0); }
    public static boolean ModifyDeviceEx(NET_IN_MODIFY_IP arg0, NET_OUT_MODIFY_IP arg1, int arg2) { return modify(arg0.stuDevNetInfo.stuDevInfo); }
    /** A user operation on a live login: the password change (6; the new password in the first info, the user and old password in the second). */
    public static boolean OperateUserInfoNew(long arg0, int arg1, USER_INFO_NEW arg2, USER_INFO_NEW arg3, int arg4) { return arg1 == 6 ? changePassword(arg0, arg2, arg3) : fail(ERROR_UNSUPPORTED); }
    public static boolean PacketData(String arg0, Object arg1, char[] arg2, int arg3) { return arg1 != null && StandInConfigs.put(StandInConfigs.pack(arg1).toString(), arg2) || fail(ERROR_UNSUPPORTED); }
    public static boolean ParseData(String arg0, char[] arg1, Object arg2, Object arg3) { return arg2 != null && parse(StandInConfigs.text(arg1, -1), arg2) || fail(ERROR_UNSUPPORTED); }
    public static boolean QueryDevState(long arg0, int arg1, Object arg2, int arg3) { return state(arg0, arg2); }
    public static boolean QueryDevStateEx(long arg0, int arg1, SDKDEV_NETINTERFACE_INFO[] arg2, int arg3, Integer arg4) { return live(arg0); }
    public static boolean QueryIOControlState(long arg0, int arg1, Object arg2, Integer arg3, int arg4) { return alarmPorts(arg0, arg1, arg2, arg3); }
    public static boolean QueryNetStat(long arg0, int arg1, NET_IN_NETAPP_LINK_STATUS arg2, NET_OUT_NETAPP_LINK_STATUS arg3, Integer arg4, int arg5) { return fail(ERROR_UNSUPPORTED); }
    public static boolean QueryNewSystemInfo(long arg0, String arg1, int arg2, char[] arg3, Integer arg4, int arg5) { return config(arg0, arg1, arg2, arg3); }
    /** The product definition of the device on a live login: the video input channels that it was told of. */
    public static boolean QueryProductionDefinition(long arg0, SDK_PRODUCTION_DEFNITION arg1, int arg2) {
        if (!live(arg0)) return false;
        arg1.nVideoInChannel = logins.get(arg0).stuDevInfo.wVideoInputCh;
        arg1.nMaxRemoteInputChannels = logins.get(arg0).stuDevInfo.wRemoteVideoInputCh;
        return true;
    }
    public static boolean QueryRecordStatus(long arg0, int arg1, int arg2, NET_TIME arg3, Object arg4, NET_RECORD_STATUS arg5, int arg6) { return fail(ERROR_UNSUPPORTED); }
    public static boolean QuerySystemInfo(long arg0, int arg1, SDK_MULTIPLAY_EN arg2, int arg3) { return live(arg0); }
    /** The users of the device on a live login: the one logged in, the device's own user, with every right of the device. */
    public static boolean QueryUserInfoNew(long arg0, USER_MANAGE_INFO_NEW arg1, int arg2) {
        if (!live(arg0)) return false;
        java.util.List<String> rights = rights(arg0);
        for (int i = 0; i < rights.size() && i < arg1.rightList.length && i < arg1.userList[0].rights.length; i++) {
            arg1.rightList[i].dwID = i + 1;
            StandInDevices.put(arg1.rightList[i].name, rights.get(i));
            arg1.userList[0].rights[i] = i + 1;
        }
        StandInDevices.put(arg1.userList[0].name, users.get(arg0));
        return true;
    }
    /** The rights of the logged-in user on a live login: every right of the device, as {@link #QueryUserInfoNew} lists them. */
    public static boolean QueryUserRights(long arg0, NET_IN_QUERYUSER_RIGHT arg1, NET_OUT_QUERYUSER_RIGHT arg2, int arg3) {
        if (!live(arg0)) return false;
        java.util.List<String> rights = rights(arg0);
        for (int i = 0; i < rights.size() && i < arg2.rightList.length && i < arg2.userInfo.rights.length; i++) {
            arg2.rightList[i].dwID = i + 1;
            StandInDevices.put(arg2.rightList[i].name, rights.get(i));
            arg2.userInfo.rights[i] = i + 1;
            arg2.dwRightNum = arg2.userInfo.dwRightNum = i + 1;
        }
        arg2.userInfo.dwID = 1;
        StandInDevices.put(arg2.userInfo.name, users.get(arg0));
        return true;
    }
    /**
     * The rights that the device on a login defines from what it was told, all of which its own user holds (a login takes
     * only the device's own user): the backup of its records, then live view and playback of each of its video channels
     * (Monitor_01, Replay_01, ...); no PTZ control (no PTZ is told).
     */
    private static java.util.List<String> rights(long loginHandle) {
        java.util.List<String> rights = new java.util.ArrayList<>(java.util.Arrays.asList("Backup"));
        for (int channel = 1; channel <= logins.get(loginHandle).stuDevInfo.wVideoInputCh; channel++) {
            rights.add(String.format(java.util.Locale.US, "Monitor_%02d", channel));
            rights.add(String.format(java.util.Locale.US, "Replay_%02d", channel));
        }
        return rights;
    }
    /**
     * A password reset by security code: the told device with the MAC takes the new password for its user when the code is
     * the one that it was told (a wrong code, or none told, is refused as a wrong password); a contact sent with it is kept
     * as its reset contact (mail for the reset way 2, else phone).
     */
    public static boolean ResetPwd(NET_IN_RESET_PWD arg0, NET_OUT_RESET_PWD arg1, int arg2, Object arg3) {
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(StandInDevices.text(arg0.szMac));
        if (device == null) return fail(ERROR_NO_ANSWER);
        DEVICE_NET_INFO_EX info = device.stuDevInfo;
        String user = StandInDevices.text(arg0.szUserName), toldUser = StandInDevices.text(info.szUserName);
        if ((info.byInitStatus & 3) == 1 || !toldUser.isEmpty() && !toldUser.equals(user)) return fail(ERROR_NO_USER);
        String code = StandInDevices.securityCode(device);
        if (code == null || !code.equals(StandInDevices.text(arg0.szSecurity))) return fail(ERROR_PASSWORD);
        String password = StandInDevices.text(arg0.szPwd);
        if (password.isEmpty()) return fail(ERROR_UNSUPPORTED);
        synchronized (StandInDevices.class) {
            StandInDevices.put(info.szPassWord, password);
        }
        if (arg0.bSetContact && !StandInDevices.text(arg0.szContact).isEmpty()) {
            NET_CFG_RESET_PWD_CONTACT contact = new NET_CFG_RESET_PWD_CONTACT();
            contact.emMode = (arg0.byPwdResetWay & 2) != 0 ? 2 : 1;
            StandInDevices.put(contact.szContact, StandInDevices.text(arg0.szContact));
            StandInConfigs.set(device, "ResetPasswdContact", contact.emMode, StandInConfigs.pack(contact).toString());
        }
        return true;
    }
    public static boolean SDKPTZControl(long arg0, int arg1, int arg2, byte arg3, byte arg4, byte arg5, boolean arg6) { return channel(arg0, arg1); }
    public static boolean SetConfig(long arg0, int arg1, int arg2, Object arg3, int arg4, Object arg5, Object arg6) { return setConfig(arg0, "config " + arg1, arg2, arg3); }
    public static boolean SetDVRMessCallBack(Object arg0) { return true; }
    public static boolean SetDVRMessCallBack(Object arg0, Object arg1) { return true; }
    public static boolean SetDevConfig(long arg0, int arg1, int arg2, SDKDEV_MMS_CFG[] arg3, int arg4) { return setConfig(arg0, "devConfig " + arg1, arg2, arg3); }
    public static boolean SetDevConfig(long arg0, int arg1, int arg2, SDKDEV_WLAN_INFO[] arg3, int arg4) { return setConfig(arg0, "devConfig " + arg1, arg2, arg3); }
    public static boolean SetDeviceMode(long arg0, int arg1, int arg2) { return live(arg0); }
    public static boolean SetNetAccess(NET_IN_NETACCESS arg0, NET_OUT_NETACCESS arg1, int arg2, Object arg3) { return fail(ERROR_UNSUPPORTED); }
    public static boolean SetNetworkParam(NET_PARAM arg0) { return true; }
    public static boolean SetNewDevConfig(long arg0, String arg1, int arg2, char[] arg3, int arg4, Integer arg5, Integer arg6, int arg7) { return setConfig(arg0, arg1, arg2, java.util.Arrays.copyOf(arg3, Math.min(arg3.length, arg4))); }
    public static boolean SetNewDevConfig(long arg0, String arg1, int arg2, char[] arg3, long arg4, Integer arg5, Integer arg6, int arg7) { return setConfig(arg0, arg1, arg2, java.util.Arrays.copyOf(arg3, (int) Math.min(arg3.length, arg4))); }
    public static boolean SetOptimizeMode(int arg0, Object arg1) { return true; }
    public static long StartFindSCADA(long arg0, NET_IN_SCADA_START_FIND arg1, NET_OUT_SCADA_START_FIND arg2, int arg3) { return findScadaPoints(arg0, arg1, arg2); }
    public static long StartSearchDevices(CB_fSearchDevicesCB arg0) { return startSearch(null, arg0); }
    public static long StartSearchDevicesEx(NET_IN_STARTSERACH_DEVICE arg0, NET_OUT_STARTSERACH_DEVICE arg1) { return startSearch(arg0.cbSearchDevices, null); }
    public static boolean StopFindSCADA(long arg0) { return scadaFinds.remove(arg0) != null || fail(ERROR_NO_ANSWER); }
    public static boolean StopSearchDevices(long arg0) { return searches.remove(arg0) != null; }
    /** The password rules of the told device with the MAC: those it was told (its NET_OUT_PWD_SPECI fields), else the stand-in's plain ones. */
    public static boolean GetPwdSpecification(Object pInParam, Object pOutParam, int nWaitTime, Object reserved) {
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(StandInDevices.text(((NET_IN_PWD_SPECI) pInParam).szMac));
        if (device == null) return fail(ERROR_NO_ANSWER);
        NET_OUT_PWD_SPECI told = device.stuPwdEnhance, out = (NET_OUT_PWD_SPECI) pOutParam;
        boolean plain = told.nMaxPwdLen == 0;
        out.nMinPwdLen = plain ? 8 : told.nMinPwdLen;
        out.nMaxPwdLen = plain ? 32 : told.nMaxPwdLen;
        out.nCombine = plain ? 2 : told.nCombine;
        StandInDevices.put(out.szType, plain ? "Number,Lower,Upper" : StandInDevices.text(told.szType));
        StandInDevices.put(out.szCharList, plain ? "!#$%()*+-./<=>?@[]^_{|}~" : StandInDevices.text(told.szCharList));
        return true;
    }
    public static boolean GetVideoInAnalyse(long lLoginID, byte[] szCommand, int nChannel, int nType, byte[] szOutBuffer, int dwOutBufferSize, int nWaitTime) { return fail(ERROR_UNSUPPORTED); }
    public static boolean InitDevAccess(Object pInParam, Object pOutParam, int nWaitTime, Object reserved) {
        NET_IN_INIT_DEVICE_ACCESS in = (NET_IN_INIT_DEVICE_ACCESS) pInParam;
        return init(StandInDevices.find(StandInDevices.text(in.szMac)), in.szUserName, in.szPwd, null, null);
    }
    public static long LoginWithHighLevelSecurity(Object pInParam, Object pOutParam) {
        NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in = (NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY) pInParam;
        return login(StandInDevices.text(in.szIP), StandInDevices.text(in.szUserName), StandInDevices.text(in.szPassword), null);
    }
    /** Sets the clock of the told device at the IP to the UTC seconds given. */
    public static boolean SetCurrentUTC(Object pInParam, Object pOutParam, int nWaitTime) {
        NET_IN_SET_CURRENT_UTC in = (NET_IN_SET_CURRENT_UTC) pInParam;
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(StandInDevices.text(in.szDevIP));
        if (device == null) return fail(ERROR_NO_ANSWER);
        setClock(device, java.time.LocalDateTime.ofEpochSecond(in.nUTC, 0, java.time.ZoneOffset.UTC));
        return true;
    }
    /** The Wi-Fi that the told device at the IP is to join: it takes the settings (it has no network to join here). */
    public static boolean SetDevWifiInfo(Object pInParam, Object pOutParam, int nWaitTime) {
        return StandInDevices.find(StandInDevices.text(((NET_IN_SET_DEV_WIFI) pInParam).szDevIP)) != null || fail(ERROR_NO_ANSWER);
    }
    public static boolean TransmitInfoForWeb(long lLoginID, Object szInBuffer, Object szOutBuffer, int nWaitTime) { return transmit(lLoginID, szInBuffer, szOutBuffer); }
    public static boolean Init(CB_fDisConnect cbDisConnect) { return true; }
    /** The channel names of the device on a live login, 32 bytes each: the titles set on its channels (ChannelTitle). */
    public static boolean QueryChannelName(long loginHandle, byte[] nameBuffer, int bufferLength, int waitTime) {
        if (!live(loginHandle)) return false;
        java.util.Arrays.fill(nameBuffer, (byte) 0);
        for (int channel = 0; channel < logins.get(loginHandle).stuDevInfo.wVideoInputCh && (channel + 1) * 32 <= Math.min(bufferLength, nameBuffer.length); channel++) {
            AV_CFG_ChannelName name = new AV_CFG_ChannelName();
            config(loginHandle, "ChannelTitle", channel, name);
            byte[] text = StandInDevices.text(name.szName).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            System.arraycopy(text, 0, nameBuffer, channel * 32, Math.min(text.length, 31));
        }
        return true;
    }
    /** An upgrade of the device on a live login with a file that exists; its progress goes to the callback. */
    public static long StartUpgrade(long loginHandle, String file, CB_fUpgradeCallBack callback) {
        if (!live(loginHandle)) return 0;
        if (!new java.io.File(file).isFile()) return refuse(ERROR_UNSUPPORTED);
        long handle = handles.incrementAndGet();
        upgrades.put(handle, new Object[]{loginHandle, file, callback});
        return handle;
    }
    /** Sends the upgrade's file to the device: the callback hears it sent whole. */
    public static boolean SendUpgrade(long upgradeHandle) {
        Object[] upgrade = upgrades.get(upgradeHandle);
        if (upgrade == null) return fail(ERROR_NO_ANSWER);
        int size = (int) new java.io.File((String) upgrade[1]).length();
        if (upgrade[2] != null) ((CB_fUpgradeCallBack) upgrade[2]).invoke((Long) upgrade[0], upgradeHandle, size, size);
        return true;
    }
    public static boolean StopUpgrade(long upgradeHandle) { return upgrades.remove(upgradeHandle) != null || fail(ERROR_NO_ANSWER); }
    /** A live stream of a channel: a handle (the stand-in hands out no frames). */
    public static long RealPlay(long loginHandle, int channel, int streamType) { return stream(loginHandle, channel); }
    public static boolean StopRealPlay(long playHandle) { return streams.remove(playHandle) || fail(ERROR_NO_ANSWER); }
    /** A subscription to a channel's alarm pictures: a handle (the device was told of no alarms). */
    public static long RealLoadPicture(long loginHandle, int channel) { return stream(loginHandle, channel); }
    public static boolean StopLoadPicture(long attachHandle) { return streams.remove(attachHandle) || fail(ERROR_NO_ANSWER); }
    public static boolean SnapPicture(long loginHandle, int channel) { return channel(loginHandle, channel); }
    /** A device discovery on a live login to a recorder told of its network (StandInDevices.tellNetwork): a handle. */
    public static long AttachDeviceDiscovery(long loginHandle, CB_fAttachDeviceDiscoveryCB callback) {
        if (!live(loginHandle)) return 0;
        DEVICE_NET_INFO_EX2 recorder = logins.get(loginHandle);
        if (StandInDevices.network(recorder) == null) return refuse(ERROR_UNSUPPORTED);
        long handle = handles.incrementAndGet();
        discoveries.put(handle, new Object[]{handle, loginHandle, recorder, callback});
        return handle;
    }
    /** Starts an attached discovery (by its handle or its login's): the callback hears each device on the recorder's network. */
    public static boolean StartDeviceDiscovery(long discoveryHandle) {
        Object[] attached = discovery(discoveryHandle);
        if (attached == null) return false;
        for (DEVICE_NET_INFO_EX2 device : StandInDevices.network((DEVICE_NET_INFO_EX2) attached[2])) {
            if (attached[3] != null) ((CB_fAttachDeviceDiscoveryCB) attached[3]).invoke((Long) attached[0], discovered(device.stuDevInfo), 0);
        }
        return true;
    }
    public static boolean StopDeviceDiscovery(long discoveryHandle) { return discovery(discoveryHandle) != null; }
    public static boolean DetachDeviceDiscovery(long discoveryHandle) {
        Object[] attached = discovery(discoveryHandle);
        return attached != null && discoveries.remove((Long) attached[0]) != null;
    }
    /** Probes the IPs: each told device at one is reported to the running searches' callbacks, as a search reports it. */
    public static boolean SearchDevicesByIPs(String[] ips) {
        if (ips == null || ips.length == 0) return fail(ERROR_UNSUPPORTED);
        for (String ip : ips) {
            DEVICE_NET_INFO_EX2 device = ip != null ? StandInDevices.find(ip) : null;
            if (device != null) for (long handle : searches.keySet()) report(handle, device);
        }
        return true;
    }
    public static boolean SetupDeviceTime(long loginHandle, NET_TIME time) {
        if (!live(loginHandle)) return false;
        setClock(logins.get(loginHandle), java.time.LocalDateTime.of((int) time.dwYear, (int) time.dwMonth, (int) time.dwDay, (int) time.dwHour, (int) time.dwMinute, (int) time.dwSecond));
        return true;
    }
    /** Record files of a channel in a time span: the told device's records, up to the array's length. */
    public static boolean QueryRecordFile(long loginHandle, int channel, int recordFileType, NET_TIME startTime, NET_TIME endTime, String cardId, NET_RECORDFILE_INFO[] fileInfos, Integer fileCount, int waitTime, boolean byTime) {
        if (!live(loginHandle)) return false;
        java.util.List<NET_RECORDFILE_INFO> found = StandInDevices.records(logins.get(loginHandle), channel, startTime, endTime);
        if (found.isEmpty()) return fail(NET_NO_RECORD_FOUND);
        int n = Math.min(found.size(), fileInfos.length);
        for (int i = 0; i < n; i++) StandInDevices.copyInto(found.get(i), fileInfos[i]);
        setCount(fileCount, n);
        return true;
    }
    /** A device query of the given type: on a live login the caller's structure is left as set. */
    public static boolean QueryDevInfo(long loginHandle, int type, Object inParam, Object outParam, Object reserved, int waitTime) { return live(loginHandle); }
    public static long StartFindUserInfo(long loginHandle, NET_IN_USERINFO_START_FIND in, NET_OUT_USERINFO_START_FIND out, int waitTime) { return refuse(ERROR_UNSUPPORTED); }
    public static long StartFindFaceInfo(long loginHandle, NET_IN_ACCESS_FACEINFO_START_FIND in, NET_OUT_ACCESS_FACEINFO_START_FIND out, int waitTime) { return refuse(ERROR_UNSUPPORTED); }
    public static long StartFindCardInfo(long loginHandle, NET_IN_CARDINFO_START_FIND in, NET_OUT_CARDINFO_START_FIND out, int waitTime) { return refuse(ERROR_UNSUPPORTED); }
    public static long StartFindFingerprint(long loginHandle, NET_IN_FINGERPRINT_START_FIND_INFO in, NET_OUT_FINGERPRINT_START_FIND_INFO out, int waitTime) { return refuse(ERROR_UNSUPPORTED); }
    /** The told device's hints for a password reset: the phone and mail set as its contacts (ResetPasswdContact 1 and 2); no QR code was told. */
    public static boolean GetDescriptionForResetPwd(NET_IN_DESCRIPTION_FOR_RESET_PWD in, NET_OUT_DESCRIPTION_FOR_RESET_PWD out, int waitTime, String localIp) {
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(StandInDevices.text(in.szMac));
        if (device == null) return fail(ERROR_NO_ANSWER);
        NET_CFG_RESET_PWD_CONTACT phone = new NET_CFG_RESET_PWD_CONTACT(), mail = new NET_CFG_RESET_PWD_CONTACT();
        parse(StandInConfigs.get(device, "ResetPasswdContact", 1), phone);
        parse(StandInConfigs.get(device, "ResetPasswdContact", 2), mail);
        StandInDevices.put(out.szCellPhone, StandInDevices.text(phone.szContact));
        StandInDevices.put(out.szMailAddr, StandInDevices.text(mail.szContact));
        return true;
    }
    /**
     * A recorder (told wRemoteVideoInputCh) on a live login initialises the told device on its network with the MAC (else
     * the IP) that is not yet, as InitDevAccount does, its first user admin with the given password; a token for it.
     */
    public static boolean InitPwdAgentAccountInfo(long loginHandle, NET_IN_INIT_PWD_AGENT_ACCOUNT_INFO in, NET_OUT_INIT_PWD_AGENT_ACCOUNT_INFO out, int waitTime) {
        if (!live(loginHandle)) return false;
        if (logins.get(loginHandle).stuDevInfo.wRemoteVideoInputCh <= 0) return fail(ERROR_UNSUPPORTED);
        String mac = StandInDevices.text(in.szMac), ip = StandInDevices.text(in.szIp);
        DEVICE_NET_INFO_EX2 device = mac.isEmpty() ? null : StandInDevices.find(mac);
        if (device == null && !ip.isEmpty()) device = StandInDevices.find(ip);
        if (!init(device, "admin".getBytes(java.nio.charset.StandardCharsets.UTF_8), in.szPwd, null, null)) return false;
        out.nToken = (int) handles.incrementAndGet();
        return true;
    }
    /**
     * A recorder's remote channels (told wRemoteVideoInputCh) take the cameras; matrix.getCameras reads them back. The
     * recorder gives each bound remote device its ID (szDevID): its serial number, else its address; an unbound one has none.
     */
    public static boolean MatrixSetCameras(long loginHandle, SDK_IN_MATRIX_SET_CAMERAS in, SDK_OUT_MATRIX_SET_CAMERAS out, int waitTime) {
        if (!live(loginHandle)) return false;
        if (logins.get(loginHandle).stuDevInfo.wRemoteVideoInputCh <= 0) return fail(ERROR_UNSUPPORTED);
        SDK_OUT_MATRIX_GET_CAMERAS cameras = new SDK_OUT_MATRIX_GET_CAMERAS();
        cameras.pstuCameras = java.util.Arrays.copyOf(in.pstuCameras, Math.min(in.nCameraCount, in.pstuCameras.length));
        for (SDK_MATRIX_CAMERA_INFO camera : cameras.pstuCameras) {
            if (camera == null) continue;
            SDK_REMOTE_DEVICE remote = camera.stuRemoteDevice;
            String serial = StandInDevices.text(remote.szSerialNo);
            StandInDevices.put(camera.szDevID, !remote.bEnable ? "" : !serial.isEmpty() ? serial : StandInDevices.text(remote.szIp) + ":" + remote.nPort);
        }
        return setConfig(loginHandle, "matrix.getCameras", -1, cameras);
    }
    /** The web service of a remote device that is bound to the recorder on a live login (by its ID): it offers none. */
    public static boolean GetRemoteWebServiceCaps(long loginHandle, NET_IN_GET_REMOTE_WEB_SERVICE_CAPS in, NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS out, int waitTime) {
        if (!live(loginHandle)) return false;
        SDK_OUT_MATRIX_GET_CAMERAS cameras = new SDK_OUT_MATRIX_GET_CAMERAS();
        String id = StandInDevices.text(in.szDevID);
        if (!config(loginHandle, "matrix.getCameras", -1, cameras) || id.isEmpty()) return fail(ERROR_UNSUPPORTED);
        for (SDK_MATRIX_CAMERA_INFO camera : cameras.pstuCameras) {
            if (camera != null && camera.stuRemoteDevice.bEnable && id.equals(StandInDevices.text(camera.szDevID))) {
                out.bSupportWebService = false;
                return true;
            }
        }
        return fail(ERROR_UNSUPPORTED);
    }
    /** The files in a folder of the device on a live login: it was told of none. */
    public static boolean ListRemoteFile(long loginHandle, SDK_IN_LIST_REMOTE_FILE in, SDK_OUT_LIST_REMOTE_FILE out, int waitTime) { return live(loginHandle); }
    /** Copies a file of the device (a leave word's thumbnail) to a local path: the stand-in holds no device files. */
    public static boolean DownloadRemoteFile(long loginHandle, String remotePath, String localPath, int waitTime) { return fail(ERROR_UNSUPPORTED); }
}
