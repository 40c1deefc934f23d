// Stand-in for the permission entry of the HiPermission runtime-permission library
// (me.weyye.hipermission, which no registry here serves): a permission with the name and icon
// that the library's explanation dialog would show.
package me.weyye.hipermission;

public class PermissionItem {
    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;

    public PermissionItem(String permission) {
        this(permission, permission, 0);
    }

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        Permission = permission;
        PermissionName = permissionName;
        PermissionIconRes = permissionIconRes;
    }
}
