/*
 * Wraps the HiPermission library's requester and, for a list request, collects each permission as
 * it is granted or denied, so the caller also hears the outcome as a whole. Call permissions
 * before checkMutiPermission, since onFinish reports the stored items. Each per-permission
 * callback is passed straight through before any summary is sent.
 */
package com.mm.android.mobilecommon.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Runtime permission requests through the HiPermission library, with the outcome of a list request
 * also reported as a whole: onGuaranteeList when all are granted, else onDenyList with the refused.
 */
public class HiPermission {
    private final me.weyye.hipermission.HiPermission mHiPermission;
    /**
     * Kept so onFinish can report the whole requested list rather than only the grants seen during
     * this request.
     */
    private List<PermissionItem> mItems;

    private HiPermission(Context context) {
        mHiPermission = me.weyye.hipermission.HiPermission.create(context);
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return me.weyye.hipermission.HiPermission.checkPermission(context, permission);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        mHiPermission.permissions(items);
        return this;
    }

    public void checkSinglePermission(String permission, MultiPermissionCallback callback) {
        mHiPermission.checkSinglePermission(permission, callback);
    }

    public void checkMutiPermission(final MultiPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        mHiPermission.checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {
                callback.onClose();
                // Closing the request counts as a refusal of the list, and the summary gives
                // whatever was denied before it closed.
                callback.onDenyList(denied);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
                // With stored items, the granted list is rebuilt from them. For example, three
                // requested items with one granted here still report all three. Without stored
                // items, only the grants seen here are reported.
                if (mItems != null) {
                    granted.clear();
                    for (PermissionItem item : mItems) {
                        granted.add(item.Permission);
                    }
                }
                callback.onGuaranteeList(granted);
            }

            @Override
            public void onDeny(String permission, int position) {
                denied.add(permission);
                callback.onDeny(permission, position);
            }

            @Override
            public void onGuarantee(String permission, int position) {
                granted.add(permission);
                callback.onGuarantee(permission, position);
            }
        });
    }
}
