/*
 * Wraps HiPermission in one helper per context. The static checks answer at once, while each
 * request on an instance builds a fresh HiPermission from the stored context. The many same-shaped
 * methods are aliases that lead into three paths: hasPermission, checkSinglePermission and
 * checkMultiPermission. A change in behaviour therefore belongs in those three. A multi-permission
 * request needs permissions() called first to set its items.
 */
package permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Runtime permission requests for the screens, through HiPermission. A single permission reports
 * onGuarantee or onDeny; a list given to permissions() reports each item, then onFinish once all
 * are granted.
 */
public class PermissionHelper2 {
    private final Context mContext;
    /**
     * Empty until permissions() replaces it, so checkMultiPermission without that call passes an
     * empty list.
     */
    private List<PermissionItem> mItems = new ArrayList<>();

    /**
     * Private, so instances come only from create, with or from.
     */
    private PermissionHelper2(Context context) {
        mContext = context;
    }

    public static PermissionHelper2 create(Context context) {
        return new PermissionHelper2(context);
    }

    public static PermissionHelper2 with(Context context) {
        return create(context);
    }

    public static PermissionHelper2 from(Context context) {
        return create(context);
    }

    /** Whether the app holds the permission; no context counts as not held. */
    public static boolean hasPermission(Context context, String permission) {
        // The null test short-circuits, so HiPermission never receives a null context.
        return context != null && HiPermission.checkPermission(context, permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        HiPermission.create(mContext).checkSinglePermission(permission, callback);
    }

    public void checkPermission(String permission, PermissionCallback callback) {
        checkSinglePermission(permission, callback);
    }

    public void request(String permission, PermissionCallback callback) {
        checkSinglePermission(permission, callback);
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        checkSinglePermission(permission, callback);
    }

    public void requestSingle(String permission, PermissionCallback callback) {
        checkSinglePermission(permission, callback);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it reach the next
     * request; returns this for chaining into request(callback).
     */
    public PermissionHelper2 permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    public void checkMultiPermission(PermissionCallback callback) {
        HiPermission.create(mContext).permissions(mItems).checkMutiPermission(callback);
    }

    public void request(PermissionCallback callback) {
        checkMultiPermission(callback);
    }
}
