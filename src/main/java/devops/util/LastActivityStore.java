/*
 * Saves and reads one activity class name under LAST_ACTIVITY in a private SharedPreferences file
 * named after this class; the getter returns null until a name is saved, and apply() writes
 * asynchronously.
 */
package devops.util;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;

public class LastActivityStore {
    public static String getLastActivity() {
        return getPrefs().getString("LAST_ACTIVITY", null);
    }

    private static SharedPreferences getPrefs() {
        return AppContext.getContext()
                .getSharedPreferences(LastActivityStore.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static void setLastActivity(String activityClassName) {
        getPrefs().edit().putString("LAST_ACTIVITY", activityClassName).apply();
    }
}
