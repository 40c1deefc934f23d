// Stand-in for the HiPermission runtime-permission library (me.weyye.hipermission, which no
// registry here serves). It shows no explanation dialog: the permissions not yet held are
// requested from the framework through a headless fragment on the caller's activity, and each
// result goes to the PermissionCallback. Without an activity the current state is reported.
package me.weyye.hipermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context mContext;
    private List<PermissionItem> mItems = new ArrayList<>();

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        String[] permissions = {permission};
        request(permissions, callback, false);
    }

    public void checkMutiPermission(PermissionCallback callback) {
        String[] permissions = new String[mItems.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = mItems.get(i).Permission;
        }
        request(permissions, callback, true);
    }

    private void request(String[] permissions, PermissionCallback callback, boolean multi) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(mContext, permission)) {
                missing.add(permission);
            }
        }
        Activity activity = findActivity(mContext);
        if (missing.isEmpty() || activity == null || activity.isFinishing()) {
            report(mContext, permissions, callback, multi);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing.toArray(new String[0]);
        fragment.callback = callback;
        fragment.multi = multi;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void report(Context context, String[] permissions, PermissionCallback callback, boolean multi) {
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            if (checkPermission(context, permissions[i])) {
                callback.onGuarantee(permissions[i], i);
            } else {
                all = false;
                callback.onDeny(permissions[i], i);
            }
        }
        if (!multi) {
            return;
        }
        if (all) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }

    /** Asks the framework for the missing permissions and reports once it answers. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] missing;
        PermissionCallback callback;
        boolean multi;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after the request's owner is gone: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(activity, permissions, callback, multi);
        }
    }
}
