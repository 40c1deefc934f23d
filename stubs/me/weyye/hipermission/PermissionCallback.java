// Stand-in for the result callback of the HiPermission runtime-permission library
// (me.weyye.hipermission, which no registry here serves). onGuarantee/onDeny come once per
// permission with its index in the request; onFinish once all are granted; onClose when a request
// ends with some permission refused.
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
