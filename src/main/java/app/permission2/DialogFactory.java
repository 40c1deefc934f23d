package app.permission2;

/** Makes the confirmation dialog that PermissionRequester shows instead of its AlertDialog. */
public interface DialogFactory {
    PermissionDialog create();
}
