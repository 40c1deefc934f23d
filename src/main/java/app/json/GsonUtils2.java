/*
 * Keeps one shared Gson, created lazily on first use by the nested holder class, and parses JSON
 * into a given class through it.
 */
package app.json;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */
public class GsonUtils2 {

    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    /**
     * 将 json 转换为类
     */
    public static <T> T fromJson4(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    /**
     * 静态内部类单例模式
     * 非常适合单例的创建，延迟加载
     */
    private static class GsonHolder {
        private static final Gson gson = new Gson();

        static Gson getGson() {
            return GsonHolder.gson;
        }
    }
}
