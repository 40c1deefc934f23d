package F5;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play services availability check (not served here): g(context) answers 0 when
 * the Play services package is installed on the device, 1 (service missing) otherwise.
 */
public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 m() {
        return INSTANCE;
    }

    public int g(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
