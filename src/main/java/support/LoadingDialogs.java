package support;

import android.app.Activity;
import android.app.Dialog;

import java.util.Map;
import java.util.WeakHashMap;

/** The loading dialog each DevOps screen may show while it works; hide and dismiss close it. */
public class LoadingDialogs {
    private static final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static void hide(Activity activity) {
        dismiss(activity);
    }

    public static void dismiss(Activity activity) {
        Dialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
