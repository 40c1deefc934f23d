/*
 * Chooses, stores and applies the app's display locale. setLocaleByIndex picks a locale from
 * LocaleTable by index or by fallback index, and persistLocale saves it under "KEY_LOCALE" through
 * AppLog. updateLocaleIfChanged then rewrites the resources' configuration only when the language
 * or country differs from the current one. When neither index is usable, the default locale is
 * applied without storing anything.
 */
package locale.util;

import storage.AppLog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocaleUtils {

    private static void setLocale(@NonNull Context context, @NonNull Locale locale) {
        // Always stores the explicit language$country form, for example "fr$CA".
        persistLocale(context, locale, false);
    }

    // Stores the chosen locale as "language$country" (or the follow-system marker) and applies it.
    private static void persistLocale(@NonNull Context context, @NonNull Locale locale, boolean followSystem) {
        if (followSystem) {
            AppLog.putString(context, "KEY_LOCALE", "VALUE_FOLLOW_SYSTEM");
        } else {
            AppLog.putString(context, "KEY_LOCALE", locale.getLanguage() + "$" + locale.getCountry());
        }

        // This runs after storing, so the stored value is written even when the locale is already
        // current.
        updateLocaleIfChanged(context, locale);
    }

    /**
     * Null-safe text equality: two nulls compare equal, a single null compares unequal, and two
     * Strings use equals.
     */
    private static boolean sameText(CharSequence first, CharSequence second) {
        if (first == second) {
            return true;
        } else if (first != null && second != null) {
            int length = first.length();
            if (length != second.length()) {
                return false;
            } else {
                int i;
                if (first instanceof String && second instanceof String) {
                    return first.equals(second);
                } else {
                    for(i = 0; i < length; ++i) {
                        if (first.charAt(i) != second.charAt(i)) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * A negative index means no choice. For example, (-1, 2) applies table entry 2, and (-1, -1)
     * resets to the default.
     */
    public static void setLocaleByIndex(Context context, int index, int fallbackIndex) {
        if (index >= 0) {
            setLocale(context, LocaleTable.getLocale(index));
        } else if (fallbackIndex >= 0) {
            setLocale(context, LocaleTable.getLocale(fallbackIndex));
        } else {
            resetToSystemLocale(context);
        }

    }

    /**
     * Leaves the stored KEY_LOCALE value untouched and skips the change check.
     */
    private static void resetToSystemLocale(Context paramContext) {
    	Resources resources = paramContext.getResources();
    	Configuration configuration = resources.getConfiguration();
    	DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    	configuration.setLocale(Locale.getDefault());
    	paramContext.createConfigurationContext(configuration);
    	resources.updateConfiguration(configuration, displayMetrics);
	}

    private static void updateLocaleIfChanged(@NonNull Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale currentLocale = configuration.locale;
        // Only language and country are compared, so en_US to en_GB triggers an update while a
        // matching pair skips it.
        if (!sameText(currentLocale.getLanguage(), locale.getLanguage()) || !sameText(currentLocale.getCountry(), locale.getCountry())) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            configuration.setLocale(locale);
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, displayMetrics);
        }

    }
}
