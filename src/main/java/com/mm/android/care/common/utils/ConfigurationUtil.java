/*
 * Applies the app's language and display-scaling rules to Contexts and Resources.
 * getSuitableLocale returns the custom language if one was set, else the first system locale, and
 * replaces either with English when its language is in deleteCountryList. attachBaseContext,
 * resetConfiguration and changeLanguage return new Contexts built from a changed Configuration.
 * updateConfiguration instead rewrites the given Resources in place, forcing font scale 1.0 and a
 * capped density. customLanguage and deleteCountryList are shared static state, so setting them
 * changes what later calls return.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConfigurationUtil {

    private static final String TAG = "ConfigurationUtil";
    /** DPI镜像上限*/
    public static final int DPI_UPPER = 480;
    /** 默认字体缩放值*/
    public static final Float DEFAULT_FONT_SCALE =1.0f;

    /**
     * null means follow the system language.
     */
    private static Locale customLanguage = null;
    /**
     * 国家代码
     */
    public static List<String> deleteCountryList = Arrays.asList("ro", "iw");

    public static void setCustomLanguage(Locale customLanguage) {
        ConfigurationUtil.customLanguage = customLanguage;
    }

    public static Locale getCustomLanguage() {
        return customLanguage;
    }

    /**
     * Replaces the block list and the custom language together.
     */
    public static void setCustomLanguage(List<String> deleteCountryList, Locale customLanguage){
        ConfigurationUtil.deleteCountryList = deleteCountryList;
        ConfigurationUtil.customLanguage = customLanguage;
    }

    /**
     * 获取要更新的目标语言
     */
    public static Locale getSuitableLocale() {
        Locale targetLocale = customLanguage;
        if (targetLocale == null) {
            targetLocale = getSysLanguage();
        }
        // Applies to a custom language too, so a custom "ro" locale still yields English.
        if (isDeleteCountry(targetLocale)) {
            targetLocale = Locale.ENGLISH;
        }
        return targetLocale;
    }

    /**
     * 获取系统语言
     */
    public static Locale getSysLanguage() {
        // First entry of the default LocaleList.
        Locale locale = LocaleList.getDefault().get(0);
        return locale;
    }

    /**
     * 判断是否在屏蔽国家
     */
    public static boolean isDeleteCountry(Locale locale) {
        String language = locale.getLanguage();
        for (String code : deleteCountryList) {
            // Each code goes through new Locale(code).getLanguage() so it is compared in the same
            // normalised form that locale.getLanguage() returns.
            if (language.equals(new Locale(code).getLanguage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回一个使用当前目标语言环境的Context。
     *
     * @param context
     * @return
     */
    public static Context attachBaseContext(Context context) {
        return updateResources(context);
    }

    /**
     * 主要作用就是把Resources下面的Configuration改成目标语言环境，
     * 然后重新创建一个Context（未绑定）进行返回。
     *
     * @param context
     * @return
     */
    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale = getSuitableLocale();
        // This changes the Configuration object held by the given context's Resources before the
        // new context is built from it.
        configuration.setLocale(targetLocale);
        configuration.setLocales(new LocaleList(targetLocale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * 更新被强制修改的配置信息
     */
    @NonNull
    public static Resources updateConfiguration(Context context, Resources resources) {
        Configuration cfg = resources.getConfiguration();
        float originalFontScale = cfg.fontScale;
        // set default font scale
        if (!DEFAULT_FONT_SCALE.equals(originalFontScale)) {
            Log.i(TAG, "updateConfiguration reset fontScale = " + originalFontScale);
            cfg.fontScale = DEFAULT_FONT_SCALE;
        }
        // set default screen size
        cfg.screenWidthDp = 0;
        cfg.screenHeightDp = 0;
        // reset dpi to the stable device density, capped at DPI_UPPER
        int originalDensityDpi = cfg.densityDpi;
        Log.i(TAG, "updateConfiguration reset densityDpi = " + originalDensityDpi);
        int densityDevice = DisplayMetrics.DENSITY_DEVICE_STABLE;
        Log.i(TAG, "updateConfiguration DENSITY_DEVICE_STABLE = " + densityDevice);
        // e.g. a stable density of 560 gives 480, and a stable 420 with a current 480 gives 420;
        // when the current value already equals a stable value of 480 or less, nothing changes.
        if (originalDensityDpi != densityDevice || densityDevice > DPI_UPPER) {
            if (densityDevice > DPI_UPPER) {
                cfg.densityDpi = DPI_UPPER;
            } else {
                cfg.densityDpi = densityDevice;
            }
        }
        // Writes the changes back into this Resources object, so every user of it sees them; the
        // same object is returned.
        resources.updateConfiguration(cfg, resources.getDisplayMetrics());
        return resources;
    }

    public static Context changeLanguage(Context context, Locale targetLanguage) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(targetLanguage);
        conf.setLocales(new LocaleList(targetLanguage));
        // Also sets the layout direction to match the language, e.g. right-to-left for Arabic.
        conf.setLayoutDirection(targetLanguage);
        Context resultContext = new ContextWrapper(context.createConfigurationContext(conf));
        return resultContext;
    }

    public static Context resetConfiguration(Context context) {
        Resources res = context.getResources();
        // Works on a copy, so the context's own Resources keep their Configuration.
        Configuration conf = new Configuration(res.getConfiguration());
        Locale targetLanguage = getSuitableLocale();
        conf.setLocale(targetLanguage);
        conf.setLocales(new LocaleList(targetLanguage));
        conf.fontScale = 1.0f;
        // Zero marks density, width and height as undefined, so the new context does not override
        // these fields.
        conf.densityDpi = 0;//表示为未定义
        conf.screenWidthDp = 0;
        conf.screenHeightDp = 0;
        Context resultContext = context.createConfigurationContext(conf);
        return resultContext;
    }

}
