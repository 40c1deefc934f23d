/*
 * Stores and reads key/value pairs in Android SharedPreferences files, offering each public
 * operation for a default file and for a named file. Every call goes through getSP, which resolves
 * the file name, opens the SharedPreferences and caches it in a static map, so init must have
 * stored a Context before the first read or write. Strings, integers, booleans, floats and longs
 * map onto the native SharedPreferences types. Any other value is Java-serialized, passed through
 * Base64Utils and kept as a string. Writes are finished by SharedPreferencesCompat, which uses
 * apply when it can and commit otherwise.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用前需先调用init初始化
 * SPUtils.init(context);
 */
public class SPUtils {

    /**
     * 首选项文件名
     */
    private static String FILE_NAME = "share_data";

    /**
     * Name of the file used by every overload without a fileName argument; getSP also falls back
     * to this same name when given an empty string.
     */
    public static final String FILE_NAME_DEFAULT = "share_data";

    /**
     * 首选项
     */
    private static SharedPreferences SP;

    /**
     * 上下文
     */
    private static WeakReference<Context> mContextWeakReference;

    /**
     * 缓存
     */
    private static HashMap<String, SharedPreferences> cacheMap = new HashMap<>();

    /**
     * 清空
     */
    public static void clear() {
        clear(FILE_NAME_DEFAULT);
    }

    /**
     * 包含
     */
    public static boolean contains(String key) {
        return contains(FILE_NAME_DEFAULT, key);
    }

    /**
     * 对象转字符串
     */
    private static String convertObjToString(Object object) {
        // Serialization needs the object and everything it references to implement Serializable;
        // otherwise writeObject throws NotSerializableException (an IOException), and the empty
        // string is returned and stored.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        String value = "";
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // The serialized byte array is turned into text by Base64Utils.encrypt so it can be
            // kept in a string preference.
            value = Base64Utils.encrypt(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 字符串转对象
     */
    private static Object convertStringToObj(String data) {
        // An absent key reaches here as the empty-string default from get, so a missing object
        // comes back as null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Reverses convertObjToString; if the stored class can't be loaded or read, the exception
        // is printed and null is returned.
        byte[] bytes = Base64Utils.decryptByDefault(data);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois;
        Object value = null;
        try {
            ois = new ObjectInputStream(bais);
            value = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取值
     */
    public static Object get(String key, Object defaultObject) {
        return get(FILE_NAME_DEFAULT, key, defaultObject);
    }

    /**
     * 获得全部
     */
    public static Map<String, ?> getAll() {
        return getAll(FILE_NAME_DEFAULT);
    }

    /**
     * 获取上下文
     */
    private static Context getContext() {
        // Throws when init was never called; after init the weak reference can still return null
        // once the Context is collected, and that null then fails inside getSP.
        if (mContextWeakReference == null) {
            throw new NullPointerException("SPUtils context is null, please init first.");
        }
        return mContextWeakReference.get();
    }

    /**
     * 获取首选项
     */
    private static SharedPreferences getSP() {
        return getSP(FILE_NAME_DEFAULT);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Only a weak reference is kept, so an application context suits this call; files already
        // in cacheMap don't need the context again.
        mContextWeakReference = new WeakReference<>(context);
    }

    /**
     * 放置
     */
    public static void put(String key, Object object) {
        put(FILE_NAME_DEFAULT, key, object);
    }

    /**
     * 去除
     */

    public static void remove(String key) {
        remove(FILE_NAME_DEFAULT, key);
    }

    /**
     * 清空
     */
    public static void clear(String fileName) {
        SharedPreferences.Editor editor = getSP(fileName).edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 包含
     */

    public static boolean contains(String fileName, String key) {
        return getSP(fileName).contains(key);
    }

    /**
     * 获取值
     */
    public static Object get(String fileName, String key, Object defaultObject) {
        SharedPreferences sp = getSP(fileName);
        // The runtime type of defaultObject picks the typed getter, so it must match the type put
        // used for that key; SharedPreferences throws ClassCastException when, for example, a key
        // stored with putInt is read with a String default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // Any other default, including null, reads the key as a serialized object and never
            // returns the default itself; for example, get("k", new ArrayList<>()) with no "k"
            // stored returns null.
            return convertStringToObj(sp.getString(key, ""));
        }
    }

    /**
     * 获取全部
     */
    public static Map<String, ?> getAll(String fileName) {
        // Returns the raw stored values, so serialized objects appear as their encoded strings.
        return getSP(fileName).getAll();
    }

    /**
     * 获取首选项
     */
    private static SharedPreferences getSP(String fileName) {
        // Each call overwrites the shared FILE_NAME and SP fields with the file just asked for;
        // callers use the returned instance.
        if ("".equals(fileName)) {
            FILE_NAME = "share_data";
        } else {
            FILE_NAME = fileName;
        }
        // With the cache, each file name is opened from the Context once, and later calls reuse
        // that instance without touching the Context.
        SP = cacheMap.get(FILE_NAME);
        if (SP == null) {
            SP = getContext().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
            cacheMap.put(FILE_NAME, SP);
        }
        return SP;
    }

    /**
     * 放置 通过文件名
     */
    public static void put(String fileName, String key, Object object) {
        SharedPreferences sp = getSP(fileName);
        SharedPreferences.Editor editor = sp.edit();

        // The type checks mirror get, so the value type written here decides which default type
        // reads it back; a Double, a collection or null goes to serialization.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            String value = convertObjToString(object);
            editor.putString(key, value);
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 去除 用文件名
     */

    public static void remove(String fileName, String key) {
        SharedPreferences sp = getSP(fileName);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Sp兼容类
     */
    private static class SharedPreferencesCompat {

        /**
         * Looked up once, when the nested class is first used, and reused for every write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 应用方法 在编辑器上
         */
        public static void apply(SharedPreferences.Editor editor) {
            // A missing apply method or a failed reflective call falls through to commit, which
            // writes synchronously, so the edit still goes to a write call.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            editor.commit();
        }

        /**
         * 查找apply方法
         */
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }
            return null;
        }
    }

}
