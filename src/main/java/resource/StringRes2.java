/*
 * Lists string ids for camera support, login, recording, snapshots, SD card state and dialog text,
 * each equal to the R.string field of the same name. This class lives in package resource, not res
 * or resources.
 */
package resource;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int cameraUnsupported = com.zalletia.R.string.cameraUnsupported;
    public static final int cancel = com.zalletia.R.string.cancel;
    public static final int confirm = com.zalletia.R.string.confirm;
    public static final int deviceLoginFailed = com.zalletia.R.string.deviceLoginFailed;
    public static final int hint = com.zalletia.R.string.hint;
    public static final int loginFailedUnknown = com.zalletia.R.string.loginFailedUnknown;
    public static final int noVideoSource = com.zalletia.R.string.noVideoSource;
    public static final int pausedNoRecord = com.zalletia.R.string.pausedNoRecord;
    public static final int permissionDenied = com.zalletia.R.string.permissionDenied;
    public static final int progressMessage = com.zalletia.R.string.progressMessage;
    public static final int recordStartFailed = com.zalletia.R.string.recordStartFailed;
    /**
     * This recordTooShort and res.StringResources.recordTooShort both read
     * R.string.recordTooShort, so the two constants hold the same id.
     */
    public static final int recordTooShort = com.zalletia.R.string.recordTooShort;
    public static final int reset = com.zalletia.R.string.reset;
    public static final int sdCardNotExist = com.zalletia.R.string.sdCardNotExist;
    /**
     * snapshotFailed and snapshotSaved are separate ids, one for each outcome of a snapshot.
     */
    public static final int snapshotFailed = com.zalletia.R.string.snapshotFailed;
    public static final int snapshotSaved = com.zalletia.R.string.snapshotSaved;
    public static final int subtitle = com.zalletia.R.string.subtitle;
    public static final int title = com.zalletia.R.string.title;
    public static final int today = com.zalletia.R.string.today;
}
