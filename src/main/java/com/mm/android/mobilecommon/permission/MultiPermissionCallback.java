package com.mm.android.mobilecommon.permission;

import java.util.List;

import me.weyye.hipermission.PermissionCallback;

/** A permission callback that also hears the outcome of a list request as a whole. */
public interface MultiPermissionCallback extends PermissionCallback {
    /** Some permissions of the list were refused: the refused ones. */
    void onDenyList(List<String> permissions);

    /** All permissions of the list are held: the whole list. */
    void onGuaranteeList(List<String> permissions);
}
