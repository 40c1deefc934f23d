/*
 * Gives the app one shared permission helper that checks Android runtime permissions and relays
 * the outcome of permission requests to the app's own callback. checkPermission asks ContextCompat
 * directly. checkSinglePermission and checkMutiPermission build a PermissionHelper2 for the given
 * context and wrap the caller's PermissionBaseCallback in a PermissionCallback adapter. The grant
 * outcome reaches every callback, but close, finish and deny are passed on only when the callback
 * also implements PermissionExCallback.
 */
package com.mm.android.mobilecommon.dmss.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;
import permission.PermissionHelper2;

public class Permissionser {

    /**
     * Holder class: the JVM initializes this nested class, and so builds INSTANCE, once, on the
     * first call to getInstance4.
     */
    private static class PermissionserInstance {
        private final static Permissionser INSTANCE = new Permissionser();

        static Permissionser getInstance4() {
            return PermissionserInstance.INSTANCE;
        }
    }

    public static Permissionser getInstance(){
        return PermissionserInstance.getInstance4();
    }

    /**
     * Private, so the only instance is the one handed out by getInstance.
     */
    private Permissionser() {
    }

    /**
     * Returns true only for PERMISSION_GRANTED, so a denied permission yields false.
     */
    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void checkSinglePermission(final Context mContext, String permission, final PermissionBaseCallback callback) {
        PermissionHelper2.create(mContext).checkSinglePermission(permission, new PermissionCallback() {
            @Override
            public void onClose() {
                // A plain PermissionBaseCallback never hears of a close, so callers that need it
                // must pass a PermissionExCallback.
                if (callback instanceof PermissionExCallback) {
                    ((PermissionExCallback) callback).onClose();
                }
            }

            @Override
            public void onFinish() {
                if (callback instanceof PermissionExCallback) {
                    ((PermissionExCallback) callback).onFinish();
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                if (callback instanceof PermissionExCallback) {
                    ((PermissionExCallback) callback).onDeny(permission, position);
                }
            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Forwarded for any callback type, so callback must be non-null or this call
                // throws when a permission is granted.
                callback.onGuarantee(permission, position);
            }
        });
    }

    public void checkMutiPermission(final Context mContext, final List<PermissionParamItem> paramItems, final PermissionBaseCallback callback) {
        // A null list returns at once, with no request and no callback.
        if (paramItems == null) {
            return;
        }
        List<PermissionItem> permissionItems = new ArrayList<>();
        // Each param item maps to one PermissionItem in the same order, carrying its permission,
        // display name and icon resource.
        for (PermissionParamItem paramItem : paramItems) {
            permissionItems.add(new PermissionItem(paramItem.Permission, paramItem.PermissionName, paramItem.PermissionIconRes));
        }
        // The items are handed to permissions() before checkMultiPermission starts the request,
        // and the adapter below relays each outcome exactly as in checkSinglePermission.
        PermissionHelper2.create(mContext)
                .permissions(permissionItems)
                .checkMultiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        if (callback instanceof PermissionExCallback) {
                            ((PermissionExCallback) callback).onClose();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback instanceof PermissionExCallback) {
                            ((PermissionExCallback) callback).onFinish();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        if (callback instanceof PermissionExCallback) {
                            ((PermissionExCallback) callback).onDeny(permission, position);
                        }
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        callback.onGuarantee(permission, position);
                    }
                });
    }

}
