package com.mm.android.care.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.talberel.autonet.smbcommonandroid.bean.GreyListResp;

import java.util.List;

/**
 * Small app-wide settings: the country chosen when a device channel was first set up, whether
 * analytics (Flurry) is on, the image server's address and the grey-release configs with the
 * time they were last fetched. Methods without a context use the app's.
 */
public class SharedPreferUtility {
    private static final String PREFERENCES_NAME = "shared_prefer_utility";
    private static final String KEY_FIRST_SELECT_COUNTRY = "is_first_select_country";
    private static final String KEY_FLURRY_ENABLE = "flurry_enable";
    private static final String KEY_IMAGE_ADDRESS = "image_address";
    private static final String KEY_GREY_RELEASE_CONFIG_LIST = "grey_release_config_list";
    private static final String KEY_LAST_GET_GREY_CONFIG_TIME = "last_get_grey_config_time";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        return preferences(ProviderManager.getAppProvider().getAppContext());
    }

    /** The country chosen at the first channel setup, or "" when none was chosen (the store SPUtils readers use). */
    public static String getIsFirstSelectCountry(Context context) {
        return context.getApplicationContext().getSharedPreferences(KEY_FIRST_SELECT_COUNTRY, Context.MODE_PRIVATE)
                .getString("isFirstSelectCountry", "");
    }

    public static boolean enableFlurry(Context context) {
        return preferences(context).getBoolean(KEY_FLURRY_ENABLE, false);
    }

    public static void setFlurryEnable(Context context, boolean enable) {
        preferences(context).edit().putBoolean(KEY_FLURRY_ENABLE, enable).apply();
    }

    public static String getImageAddress() {
        return preferences().getString(KEY_IMAGE_ADDRESS, "");
    }

    public static void setImageAddress(String address) {
        preferences().edit().putString(KEY_IMAGE_ADDRESS, address).apply();
    }

    public static List<GreyListResp.DataBean.ConfigListBean> getGreyReleaseConfigList() {
        String json = preferences().getString(KEY_GREY_RELEASE_CONFIG_LIST, "");
        return json.isEmpty() ? null : Gsoner.getInstance().fromJson(json,
                new TypeToken<List<GreyListResp.DataBean.ConfigListBean>>() { }.getType());
    }

    public static void setGreyReleaseConfigList(Context context, List<GreyListResp.DataBean.ConfigListBean> list) {
        preferences(context).edit().putString(KEY_GREY_RELEASE_CONFIG_LIST, Gsoner.getInstance().toJson(list)).apply();
    }

    public static void updateLastGetGreyConfigTime() {
        preferences().edit().putLong(KEY_LAST_GET_GREY_CONFIG_TIME, System.currentTimeMillis()).apply();
    }
}
