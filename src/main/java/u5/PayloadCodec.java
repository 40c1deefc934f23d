package u5;

import android.app.Activity;

/** Texts that the web bridge hands to the page and to the permission prompt. */
public class PayloadCodec {

    /** Escapes a JSON result so that it stands inside the single-quoted JS string of the notify script. */
    public static String encode(String json) {
        return json.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /** Title of the prompt that asks for the page's camera and microphone: the app's name. */
    public static String getPermissionTitle(Activity activity) {
        return String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
    }
}
