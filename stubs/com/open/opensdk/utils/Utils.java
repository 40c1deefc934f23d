// Stand-in for the open SDK's helpers com.open.opensdk.utils.Utils (outside code, not served): bean and JSON
// conversion, handed on to the lorreno open SDK's stand-in that does it through Gson.
package com.open.opensdk.utils;

import org.json.JSONObject;

public class Utils {
    public static String toJSONByBean(Object bean) {
        return com.lorreno.opensdk.api.utils.Utils.toJSONByBean(bean);
    }

    public static <T> T toBeanByJSON(JSONObject json, Class<T> type) {
        return com.lorreno.opensdk.api.utils.Utils.toBeanByJSON(json, type);
    }
}
