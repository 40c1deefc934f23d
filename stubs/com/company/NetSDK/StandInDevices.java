// Part of the device SDK stand-in (com.company.NetSDK, outside code, not served; see INetSDK): the
// devices on the network that the stand-in answers for. Nothing here is a real device: a test, or
// the setting netsdk.devices, tells the stand-in of them, and INetSDK answers from that alone.
package com.company.NetSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each device is told as one line of SDK field=value pairs, the fields of its search record
 * ({@link DEVICE_NET_INFO_EX}, else {@link DEVICE_NET_INFO_EX2}), separated by blanks, e.g.
 * {@code szSerialNo=SN0001 szIP=192.168.1.20 szMac=aa:bb:cc:00:00:01 szDeviceType=IPC nPort=37777
 * byInitStatus=1}, and its password rules in those of its {@link NET_OUT_PWD_SPECI} (e.g. {@code nMinPwdLen=8
 * nMaxPwdLen=16 nCombine=2 szType=Lower,Number szCharList=#@}). Text fields take the text, number and flag fields the number or true/false.
 * A device is initialised unless the low two bits of byInitStatus are 1; an initialised device
 * takes a login with szUserName and szPassWord (any password when none is told).
 * A device's records are told the same way, one line a record, in the fields of
 * {@link NET_RECORDFILE_INFO} (times as yyyy-MM-ddTHH:mm:ss), e.g. {@code ch=0
 * starttime=2026-12-15T10:00:00 endtime=2026-12-15T10:30:00 filename=/mnt/sd/0.dav size=2048}.
 */
public final class StandInDevices {
    private static List<DEVICE_NET_INFO_EX2> devices;
    private static final Map<DEVICE_NET_INFO_EX2, List<NET_RECORDFILE_INFO>> records = new IdentityHashMap<>();
    /** The alarm input and output ports of each device told of them (none for the others). */
    private static final Map<DEVICE_NET_INFO_EX2, int[]> alarmPorts = new IdentityHashMap<>();
    /** The devices on each recorder's network (told devices are new objects at each tell: none for them). */
    private static final Map<DEVICE_NET_INFO_EX2, List<DEVICE_NET_INFO_EX2>> networks = new IdentityHashMap<>();
    /** The security code of each device told of one, which a password reset (ResetPwd) must give. */
    private static final Map<DEVICE_NET_INFO_EX2, String> securityCodes = new IdentityHashMap<>();

    private StandInDevices() {
    }

    /** Tells the stand-in of the devices on the network, replacing those that it knew. */
    public static synchronized void tell(String... lines) {
        devices = new ArrayList<>();
        records.clear();
        alarmPorts.clear();
        securityCodes.clear();
        StandInConfigs.clear();
        for (String line : lines) {
            if (!line.trim().isEmpty()) devices.add(parse(line));
        }
    }

    /** Tells the stand-in of the records that the told device with the given IP or serial number holds. */
    public static synchronized void tellRecords(String address, String... lines) {
        List<NET_RECORDFILE_INFO> list = new ArrayList<>();
        for (String line : lines) list.add(parseRecord(line));
        list.sort(Comparator.comparingLong(record -> key(record.starttime)));
        DEVICE_NET_INFO_EX2 device = find(address);
        if (device == null) throw new IllegalArgumentException("no told device at " + address);
        records.put(device, list);
    }

    /** Tells the stand-in how many alarm inputs and outputs the told device with the given IP or serial number has. */
    public static synchronized void tellAlarmPorts(String address, int inputs, int outputs) {
        DEVICE_NET_INFO_EX2 device = find(address);
        if (device == null) throw new IllegalArgumentException("no told device at " + address);
        alarmPorts.put(device, new int[]{inputs, outputs});
    }

    /** Tells the stand-in of the security code with which the told device with the given IP, serial number or MAC takes a password reset. */
    public static synchronized void tellSecurityCode(String address, String code) {
        DEVICE_NET_INFO_EX2 device = find(address);
        if (device == null) throw new IllegalArgumentException("no told device at " + address);
        securityCodes.put(device, code);
    }

    /** A device's security code, or null when it was told of none. */
    static synchronized String securityCode(DEVICE_NET_INFO_EX2 device) {
        return securityCodes.get(device);
    }

    /** A device's alarm inputs (0) or outputs (1). */
    static synchronized int alarmPorts(DEVICE_NET_INFO_EX2 device, int kind) {
        return alarmPorts.getOrDefault(device, new int[2])[kind];
    }

    /** The access records of each device told of them, earliest first (a newly told device has none). */
    private static final Map<DEVICE_NET_INFO_EX2, List<NET_RECORDSET_ACCESS_CTL_CARDREC>> accessRecords = new IdentityHashMap<>();

    /**
     * Tells the stand-in of the access records (door openings, card swipes) that the told device with the given IP or
     * serial number holds, a line a record in the fields of {@link NET_RECORDSET_ACCESS_CTL_CARDREC}, e.g.
     * {@code stuTime=2026-12-15T10:00:00 szCardName=Alice szUserID=7 bStatus=true emMethod=1}.
     */
    public static synchronized void tellAccessRecords(String address, String... lines) {
        List<NET_RECORDSET_ACCESS_CTL_CARDREC> list = new ArrayList<>();
        for (String line : lines) list.add(fill(new NET_RECORDSET_ACCESS_CTL_CARDREC(), line));
        list.sort(Comparator.comparingLong(record -> key(record.stuTime)));
        accessRecords.put(told(address), list);
    }

    /** A device's access records whose time is within [start, end] (all, with no start), earliest first. */
    static synchronized List<NET_RECORDSET_ACCESS_CTL_CARDREC> accessRecords(DEVICE_NET_INFO_EX2 device, NET_TIME start, NET_TIME end) {
        List<NET_RECORDSET_ACCESS_CTL_CARDREC> found = new ArrayList<>();
        for (NET_RECORDSET_ACCESS_CTL_CARDREC record : accessRecords.getOrDefault(device, new ArrayList<>())) {
            if (start == null || key(record.stuTime) >= key(start) && key(record.stuTime) <= key(end)) found.add(record);
        }
        return found;
    }

    /** The SCADA devices (a solar camera's controllers) of each device told of them: {type, status, history points}. */
    private static final Map<DEVICE_NET_INFO_EX2, List<Object[]>> scadaDevices = new IdentityHashMap<>();

    /**
     * Tells the stand-in of a SCADA device (of the SDK's device type, e.g. a solar controller) under the told device
     * with the given IP or serial number: its status line in the fields of {@link NET_SCADA_STATUS_INFO_STUDEVINFO}
     * ({@code szDeviceID=SC1 szDeviceName=Roof emDevStatus=0}) and the points of its history, a line a point in the
     * fields of {@link NET_OUT_SCADA_DO_FIND_PSTUINFO} ({@code szID=20125001 stuTime=2026-12-15T10:00:00 fMeasureVal=1.5}).
     */
    public static synchronized void tellScadaDevice(String address, int type, String status, String... points) {
        List<NET_OUT_SCADA_DO_FIND_PSTUINFO> history = new ArrayList<>();
        for (String line : points) history.add(fill(new NET_OUT_SCADA_DO_FIND_PSTUINFO(), line));
        history.sort(Comparator.comparingLong(point -> key(point.stuTime)));
        scadaDevices.computeIfAbsent(told(address), device -> new ArrayList<>())
                .add(new Object[]{type, fill(new NET_SCADA_STATUS_INFO_STUDEVINFO(), status), history});
    }

    /** A device's SCADA devices as told: {type (Integer), status, history points (a List, earliest first)}. */
    static synchronized List<Object[]> scadaDevices(DEVICE_NET_INFO_EX2 device) {
        return new ArrayList<>(scadaDevices.getOrDefault(device, new ArrayList<>()));
    }

    /** The told device with the given IP or serial number. */
    private static DEVICE_NET_INFO_EX2 told(String address) {
        DEVICE_NET_INFO_EX2 device = find(address);
        if (device == null) throw new IllegalArgumentException("no told device at " + address);
        return device;
    }

    /** A device's records of the given channel that overlap [start, end], earliest first. */
    static synchronized List<NET_RECORDFILE_INFO> records(DEVICE_NET_INFO_EX2 device, int channel, NET_TIME start, NET_TIME end) {
        List<NET_RECORDFILE_INFO> found = new ArrayList<>();
        for (NET_RECORDFILE_INFO record : records.getOrDefault(device, new ArrayList<>())) {
            if (record.ch == channel && key(record.starttime) < key(end) && key(record.endtime) > key(start)) found.add(record);
        }
        return found;
    }

    /** Copies a record's fields into the caller's record (its own object, perhaps of a subclass). */
    static void copyInto(NET_RECORDFILE_INFO record, NET_RECORDFILE_INFO target) {
        try {
            for (Field field : NET_RECORDFILE_INFO.class.getFields()) {
                Object value = field.get(record);
                if (value instanceof NET_TIME) value = new NET_TIME((NET_TIME) value);
                else if (value instanceof char[]) value = ((char[]) value).clone();
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) field.set(target, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static long key(NET_TIME time) {
        return ((((time.dwYear * 100 + time.dwMonth) * 100 + time.dwDay) * 100 + time.dwHour) * 100 + time.dwMinute) * 100 + time.dwSecond;
    }

    private static NET_RECORDFILE_INFO parseRecord(String line) {
        return fill(new NET_RECORDFILE_INFO(), line);
    }

    /** Fills a told structure's fields from a line of name=value pairs: times (yyyy-MM-ddTHH:mm:ss), texts, numbers, flags. */
    private static <T> T fill(T record, String line) {
        for (String pair : line.trim().split("\\s+")) {
            if (pair.isEmpty()) continue;
            String name = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            try {
                Field field = record.getClass().getField(name);
                Class<?> type = field.getType();
                if (type == NET_TIME.class) {
                    String[] t = value.split("[-T:]");
                    ((NET_TIME) field.get(record)).setTime(Long.parseLong(t[0]), Long.parseLong(t[1]), Long.parseLong(t[2]),
                            Long.parseLong(t[3]), Long.parseLong(t[4]), Long.parseLong(t[5]));
                } else if (type == char[].class) {
                    char[] target = (char[]) field.get(record);
                    java.util.Arrays.fill(target, (char) 0);
                    value.getChars(0, Math.min(value.length(), target.length - 1), target, 0);
                } else if (type == byte[].class) put((byte[]) field.get(record), value);
                else if (type == int.class) field.setInt(record, Integer.decode(value));
                else if (type == long.class) field.setLong(record, Long.decode(value));
                else if (type == byte.class) field.setByte(record, Integer.decode(value).byteValue());
                else if (type == float.class) field.setFloat(record, Float.parseFloat(value));
                else if (type == boolean.class) field.setBoolean(record, Boolean.parseBoolean(value));
                else throw new IllegalArgumentException("not a time, text, number or flag field: " + name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such record field: " + name, e);
            }
        }
        return record;
    }

    /** The devices told of: by tell, else by the setting netsdk.devices (lines separated by ';'). */
    static synchronized List<DEVICE_NET_INFO_EX2> all() {
        if (devices == null) tell(System.getProperty("netsdk.devices", "").split(";"));
        return devices;
    }

    /** The device whose IP, serial number or MAC is the given text, or null. */
    static synchronized DEVICE_NET_INFO_EX2 find(String address) {
        for (DEVICE_NET_INFO_EX2 device : all()) {
            DEVICE_NET_INFO_EX info = device.stuDevInfo;
            if (address.equalsIgnoreCase(text(info.szIP)) || address.equalsIgnoreCase(text(info.szSerialNo))
                    || address.equalsIgnoreCase(text(info.szMac))) return device;
        }
        return null;
    }

    /** Tells the stand-in which told devices (IP, serial number or MAC) are on the network of the told recorder at recorder, whose device discovery finds them. */
    public static synchronized void tellNetwork(String recorder, String... addresses) {
        List<DEVICE_NET_INFO_EX2> list = new ArrayList<>();
        for (String address : addresses) list.add(told(address));
        networks.put(told(recorder), list);
    }

    /** The devices on a recorder's network, or null for a device not told of one. */
    static synchronized List<DEVICE_NET_INFO_EX2> network(DEVICE_NET_INFO_EX2 recorder) {
        return networks.get(recorder);
    }

    /** A copy of a device's record, as a search hands it to the caller. */
    static DEVICE_NET_INFO_EX2 copy(DEVICE_NET_INFO_EX2 device) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(device);
            return (DEVICE_NET_INFO_EX2) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.UTF_8).trim();
    }

    static void put(byte[] target, String value) {
        java.util.Arrays.fill(target, (byte) 0);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, target, 0, Math.min(bytes.length, target.length - 1));
    }

    private static DEVICE_NET_INFO_EX2 parse(String line) {
        DEVICE_NET_INFO_EX2 device = new DEVICE_NET_INFO_EX2();
        for (String pair : line.trim().split("\\s+")) {
            String name = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            try {
                Object owner = device.stuDevInfo;
                Field field;
                try {
                    field = DEVICE_NET_INFO_EX.class.getField(name);
                } catch (NoSuchFieldException e) {
                    try {
                        field = DEVICE_NET_INFO_EX2.class.getField(name);
                        owner = device;
                    } catch (NoSuchFieldException notThere) {
                        field = NET_OUT_PWD_SPECI.class.getField(name);
                        owner = device.stuPwdEnhance;
                    }
                }
                Class<?> type = field.getType();
                if (type == byte[].class) put((byte[]) field.get(owner), value);
                else if (type == int.class) field.setInt(owner, Integer.decode(value));
                else if (type == byte.class) field.setByte(owner, Integer.decode(value).byteValue());
                else if (type == boolean.class) field.setBoolean(owner, Boolean.parseBoolean(value));
                else throw new IllegalArgumentException("not a text, number or flag field: " + name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such device field: " + name, e);
            }
        }
        return device;
    }
}
