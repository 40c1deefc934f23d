package systembar;

import android.content.Context;

/**
 * Heights of the system's status and navigation bars, as the framework's own dimensions give them.
 */
public class SystemBarUtils {

    public static int getStatusBarHeight(Context context) {
        return frameworkDimen(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return frameworkDimen(context, "navigation_bar_height");
    }

    private static int frameworkDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
