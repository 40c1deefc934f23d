package permission;

/** The answer to a runtime permission request. */
public interface PermissionCallback2 {
    void onPermissionGranted();

    /**
     * @param noPermissions    denied ones whose rationale may still be shown
     * @param neverPermissions denied ones with "don't ask again"
     */
    void onPermissionDenied(String[] noPermissions, String[] neverPermissions);

    void onRationalShowDenied(String[] permission);
}
