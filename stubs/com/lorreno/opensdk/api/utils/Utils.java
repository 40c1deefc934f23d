// Stand-in for the open SDK's helpers com.lorreno.opensdk.api.utils.Utils (outside code, not
// served): digests, random strings and bean/JSON conversion (through Gson).
package com.lorreno.opensdk.api.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import org.json.JSONObject;

public class Utils {
    private static final Gson GSON = new Gson();
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static byte[] md5(String body) {
        try {
            return MessageDigest.getInstance("MD5").digest((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String base64Md5(String body) {
        return Base64.encodeToString(md5(body), Base64.NO_WRAP);
    }

    public static String md5hex(String body) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(body)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    public static String randomString(int length) {
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) s.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return s.toString();
    }

    public static String toJSONByBean(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T toBeanByJSON(JSONObject json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json.toString(), type);
    }
}
