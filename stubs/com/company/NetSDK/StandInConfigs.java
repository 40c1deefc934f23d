// Part of the device SDK stand-in (com.company.NetSDK, outside code, not served; see INetSDK): the
// configs that each told device holds, by name (or command number) and channel, as the JSON text
// that PacketData writes and ParseData reads. A config that nothing set is the device's default:
// the fields that it was told of (StandInDevices), else none, so that ParseData leaves the
// caller's structure as it set it.
package com.company.NetSDK;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

final class StandInConfigs {
    private static final Map<DEVICE_NET_INFO_EX2, Map<String, String>> configs = new IdentityHashMap<>();

    private StandInConfigs() {
    }

    /** The config text that the device holds under the key, or its default. */
    static synchronized String get(DEVICE_NET_INFO_EX2 device, String key, int channel) {
        String text = configs.getOrDefault(device, new HashMap<>()).get(key + "#" + channel);
        return text != null ? text : told(device, key).toString();
    }

    /** Keeps the config text that a set sent, if it is JSON. */
    static synchronized boolean set(DEVICE_NET_INFO_EX2 device, String key, int channel, String text) {
        try {
            JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return false;
        }
        configs.computeIfAbsent(device, d -> new HashMap<>()).put(key + "#" + channel, text);
        return true;
    }

    /** The names of the configs set on a device (by name, through either protocol). */
    static synchronized java.util.SortedSet<String> names(DEVICE_NET_INFO_EX2 device) {
        java.util.SortedSet<String> names = new java.util.TreeSet<>();
        for (String key : configs.getOrDefault(device, new HashMap<>()).keySet()) {
            String name = key.substring(0, key.lastIndexOf('#'));
            if (!name.startsWith("config ") && !name.startsWith("devConfig ") && !name.contains(".")) names.add(name.replaceFirst("^web ", ""));
        }
        return names;
    }

    /** Forgets what was set on a device (its defaults are restored). */
    static synchronized void reset(DEVICE_NET_INFO_EX2 device) {
        configs.remove(device);
    }

    /** Forgets what was set on the devices (a new list of devices is told). */
    static synchronized void clear() {
        configs.clear();
    }

    /**
     * What a device answers from what it was told: its name, vendor and software version (also as its upgrade serial),
     * and its alarm outputs in its system attributes (devConfig 1).
     */
    private static JsonElement told(DEVICE_NET_INFO_EX2 device, String key) {
        DEVICE_NET_INFO_EX info = device.stuDevInfo;
        JsonObject json = new JsonObject();
        if (key.equals("General")) json.addProperty("szMachineName", StandInDevices.text(info.szDevName));
        if (key.equals("devConfig 1") && StandInDevices.alarmPorts(device, 1) > 0) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("byAlarmOutNum", StandInDevices.alarmPorts(device, 1));
            JsonArray array = new JsonArray();
            array.add(attributes);
            return array;
        }
        if (key.equals("magicBox.getVendor")) json.addProperty("szVendor", StandInDevices.text(info.szVendor));
        if (key.equals("magicBox.getSoftwareVersion")) json.addProperty("szVersion", StandInDevices.text(info.szDevSoftVersion));
        if (key.equals("upgrader.getSerial")) {
            JsonObject serial = new JsonObject();
            serial.addProperty("szSWVersion", StandInDevices.text(info.szDevSoftVersion));
            JsonArray serials = new JsonArray();
            serials.add(serial);
            json.addProperty("nRetNum", 1);
            json.add("stuSerialInfo", serials);
        }
        return json;
    }

    /** The text of a char buffer, up to its first NUL. */
    static String text(char[] buffer, int length) {
        int end = 0;
        int max = Math.min(buffer.length, length < 0 ? buffer.length : length);
        while (end < max && buffer[end] != 0) end++;
        return new String(buffer, 0, end);
    }

    /** Writes text into a char buffer with a closing NUL: false when it doesn't fit. */
    static boolean put(String text, char[] buffer) {
        if (text.length() >= buffer.length) return false;
        java.util.Arrays.fill(buffer, (char) 0);
        text.getChars(0, text.length(), buffer, 0);
        return true;
    }

    /**
     * A structure (or array, text, number) as JSON, packed compactly as the SDK packs a config:
     * its public fields by name, texts as strings, and nothing of what a new structure of its type
     * holds (ParseData leaves that as the caller's structure has it; trailing array elements alike).
     */
    static JsonElement pack(Object value) {
        JsonElement json = pack(value, null, true);
        return json != null ? json : JsonNull.INSTANCE;
    }

    /** The value less its default (the fallback, else a new one of its type); null when it is all default and keep is not set. */
    private static JsonElement pack(Object value, Object fallback, boolean keep) {
        if (value == null) return null;
        keep |= fallback == null || fallback.getClass() != value.getClass();
        if (value instanceof char[] || value instanceof byte[] && isText((byte[]) value)) {
            String text = text(value);
            return !keep && (fallback instanceof char[] || isText((byte[]) fallback)) && text.equals(text(fallback)) ? null : new JsonPrimitive(text);
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String || value instanceof Character) {
            if (!keep && value.equals(fallback)) return null;
            return value instanceof Number ? new JsonPrimitive((Number) value) : value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(value.toString());
        }
        if (value.getClass().isArray()) {
            JsonArray array = new JsonArray();
            int length = Array.getLength(value), defaults = keep ? 0 : Array.getLength(fallback), written = 0;
            for (int i = 0; i < length; i++) {
                Object element = Array.get(value, i);
                JsonElement json = pack(element, i < defaults ? Array.get(fallback, i) : null, i >= defaults);
                if (json != null || i >= defaults) written = i + 1;
                array.add(json != null ? json : element instanceof Number || element instanceof Boolean || element instanceof Character ? pack(element, null, true) : JsonNull.INSTANCE);
            }
            while (array.size() > written) array.remove(array.size() - 1);
            return array.size() == 0 && !keep ? null : array;
        }
        Object defaults = keep ? create(value.getClass()) : fallback;
        JsonObject object = new JsonObject();
        try {
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                JsonElement json = pack(field.get(value), defaults != null ? field.get(defaults) : null, defaults == null);
                if (json != null) object.add(field.getName(), json);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return object.size() == 0 && !keep ? null : object;
    }

    /** A text buffer: nothing but NULs after its first NUL (else a byte array is packed as numbers). */
    private static boolean isText(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        while (end < bytes.length && bytes[end] == 0) end++;
        return end == bytes.length;
    }

    private static String text(Object buffer) {
        return buffer instanceof char[] ? text((char[]) buffer, -1) : StandInDevices.text((byte[]) buffer);
    }

    /** A new structure of the type, as the SDK's defaults give it, or null when it has no such constructor. */
    private static Object create(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Fills the target (of the given type) from JSON as the SDK's ParseData does: the fields that the
     * JSON names, arrays element by element up to their length (an empty array takes the JSON's
     * length), texts with a closing NUL. Returns the value to store (the target itself when filled
     * in place).
     */
    static Object unpack(JsonElement json, Object target, Class<?> type) {
        if (json == null || json.isJsonNull()) return target;
        if (target != null && type == Object.class) type = target.getClass();
        try {
            if ((type == byte[].class || type == char[].class) && json.isJsonPrimitive()) {
                String text = json.getAsString();
                if (type == char[].class) {
                    char[] chars = target != null ? (char[]) target : new char[text.length() + 1];
                    java.util.Arrays.fill(chars, (char) 0);
                    text.getChars(0, Math.min(text.length(), Math.max(chars.length - 1, 0)), chars, 0);
                    return chars;
                }
                byte[] source = text.getBytes(StandardCharsets.UTF_8);
                byte[] bytes = target != null ? (byte[]) target : new byte[source.length + 1];
                java.util.Arrays.fill(bytes, (byte) 0);
                System.arraycopy(source, 0, bytes, 0, Math.min(source.length, Math.max(bytes.length - 1, 0)));
                return bytes;
            }
            if (json.isJsonPrimitive()) return primitive(json.getAsJsonPrimitive(), target, type);
            if (type.isArray()) {
                if (!json.isJsonArray()) return target;
                JsonArray array = json.getAsJsonArray();
                Object result = target != null && Array.getLength(target) > 0 ? target : Array.newInstance(type.getComponentType(), array.size());
                for (int i = 0; i < Math.min(array.size(), Array.getLength(result)); i++) {
                    Array.set(result, i, unpack(array.get(i), Array.get(result, i), type.getComponentType()));
                }
                return result;
            }
            if (!json.isJsonObject() || type == Object.class) return target;
            Object result = target;
            if (result == null) {
                try {
                    result = type.getDeclaredConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    return null;
                }
            }
            JsonObject object = json.getAsJsonObject();
            for (Field field : type.getFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || !object.has(field.getName())) continue;
                Object value = unpack(object.get(field.getName()), field.get(result), field.getType());
                if (!Modifier.isFinal(modifiers)) field.set(result, value);
            }
            return result;
        } catch (ReflectiveOperationException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            return target;
        }
    }

    private static Object primitive(JsonPrimitive json, Object target, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return json.isBoolean() ? json.getAsBoolean() : json.getAsInt() != 0;
        if (type == String.class) return json.getAsString();
        if (json.isBoolean()) return target;
        if (type == int.class || type == Integer.class) return json.getAsNumber().intValue();
        if (type == long.class || type == Long.class) return json.getAsNumber().longValue();
        if (type == byte.class || type == Byte.class) return json.getAsNumber().byteValue();
        if (type == short.class || type == Short.class) return json.getAsNumber().shortValue();
        if (type == float.class || type == Float.class) return json.getAsNumber().floatValue();
        if (type == double.class || type == Double.class) return json.getAsNumber().doubleValue();
        if (type == char.class || type == Character.class) return json.getAsString().isEmpty() ? target : json.getAsString().charAt(0);
        return target;
    }
}
