package strings;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class CommonStrings {
    public static final int cameraPermissionDenied = com.zalletia.R.string.cameraPermissionDenied;
    public static final int cameraPermissionMessage = com.zalletia.R.string.cameraPermissionMessage;
    public static final int permissionConfirm = com.zalletia.R.string.permissionConfirm;
}
