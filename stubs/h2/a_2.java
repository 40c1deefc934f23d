// Stand-in for the outside analytics SDK's entry class h2.a_2 (not served): the app reports its
// tracking events to it. A plain stand-in: it keeps the config, the user id and the started flag,
// and sends nothing anywhere; each event is written to the log only.
package h2;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class a_2 {
    private static boolean encrypt;
    private static p_2 config;
    private static String userUniqueId;
    private static boolean started;

    private a_2() {
    }

    /** Whether the reports are encrypted. */
    public static void g(boolean enable) {
        encrypt = enable;
    }

    /** Sets up the SDK with the app's config. */
    public static void c(Context context, p_2 initConfig) {
        config = initConfig;
    }

    /** Starts collecting. */
    public static void i() {
        started = true;
    }

    /** The id of the signed-in user the events belong to; null after logout. */
    public static void h(String uniqueId) {
        userUniqueId = uniqueId;
    }

    public static void e(String event) {
        f(event, null);
    }

    public static void f(String event, JSONObject params) {
        if (config != null && started) {
            Log.d("AppLog", event + " " + (params == null ? "{}" : params.toString()) + " user=" + userUniqueId);
        }
    }
}
