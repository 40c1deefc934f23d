package app.permission;

/** Makes the confirmation dialog that PermissionRequester shows instead of its AlertDialog. */
public interface DialogFactory {
    PermissionDialog create();
}
