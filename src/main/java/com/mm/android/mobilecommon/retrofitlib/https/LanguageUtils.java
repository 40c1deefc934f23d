package com.mm.android.mobilecommon.retrofitlib.https;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The language the cloud requests ask for: the default locale as language-COUNTRY, e.g. "zh-CN",
 * or the language alone when the locale has no country.
 */
public class LanguageUtils {

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
