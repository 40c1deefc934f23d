package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.landatix.plugin.DHBPluginPermissions;

import bridge.PluginCallback;

/** Whether runtime permissions are granted and the app's notifications are on. */
public class PermissionChecker {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Answers the page's notification state: authorized when they are on, else denied. */
    public static void checkNotificationState(Context context, PluginCallback callback) {
        callback.success(isNotificationEnabled(context) ? DHBPluginPermissions.authorized : DHBPluginPermissions.denied);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
