package com.mm.android.mobilecommon.dmss.permission;

/** A permission to request, with the name and icon that explain it to the user. */
public class PermissionParamItem {
    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;
}
