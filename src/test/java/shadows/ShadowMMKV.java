/*
 * Replaces MMKV's native calls with static in-memory maps. Each store id gets a numeric handle the
 * first time it is opened, and every encode, decode and key call looks up the map of that handle.
 * Values are kept as the boxed objects they were written as, and they last only as long as the
 * JVM.
 */
package shadows;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * MMKV keeps its values in a native memory-mapped store, which a JVM test has not: this keeps each
 * MMKV instance's values in a map, so that the app's key-value storage works in tests.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Maps store ids to handles; handles count up from 1 in the order in which ids are first
     * opened.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        // Opening the same id again gives the same handle, and so the same map; mode, crypt key
        // and root path are ignored. For example, opening "a", then "b", then "a" gives 1, 2, 1.
        return handles.computeIfAbsent(id, k -> {
            long handle = handles.size() + 1L;
            stores.put(handle, new HashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store is an ordinary id here, so getMMKVWithID("mmkv.default") opens the
        // same map.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private static boolean put(long handle, String key, Object value) {
        // The handle must come from getMMKVWithID, since an unknown handle has no map.
        stores.get(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = stores.get(handle).get(key);
        // A missing key and one stored as null both give the default. A value read as another type
        // than it was written throws at the caller: for example, encodeInt then decodeLong casts
        // an Integer to Long.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, d); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, d); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, d); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, d); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d); }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return put(h, k, v); }
    @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { return put(h, k, v); }
    @Implementation protected String[] decodeStringSet(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean containsKey(long h, String k) { return stores.get(h).containsKey(k); }
    @Implementation protected void removeValueForKey(long h, String k) { stores.get(h).remove(k); }
    /**
     * The expired flag is ignored, and keys come back in HashMap order.
     */
    @Implementation protected String[] allKeys(long h, boolean expired) { return stores.get(h).keySet().toArray(new String[0]); }
    @Implementation protected long count(long h, boolean expired) { return stores.get(h).size(); }
}
