// Stand-in for FlutterBoost's language setting (com.idlefish.flutterboost; no registry serves it).
// The Dart UI that would show the language is absent; the last setting is kept.
package com.idlefish.flutterboost;

import java.util.List;
import java.util.Locale;

public class FlutterBoostConfigUtil {
    static Locale customLanguage;
    static List<String> deletedCountries;

    public static void setCustomLanguage(List<String> deleteCountryList, Locale locale) {
        deletedCountries = deleteCountryList;
        customLanguage = locale;
    }
}
