/*
 * View ids for camera-screen views and controls: album, back, flash, close, progress, record
 * button and record view, scanner, surface and camera switch. Each field copies the R.id field of
 * the same name, so renaming one in R means renaming it here.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ScanViewIds {
    public static final int btnAlbum = com.zalletia.R.id.btnAlbum;
    public static final int btnBack = com.zalletia.R.id.btnBack;
    public static final int btnFlash = com.zalletia.R.id.btnFlash;
    public static final int close = com.zalletia.R.id.close;
    public static final int progressBar = com.zalletia.R.id.progressBar;
    public static final int recordButton = com.zalletia.R.id.recordButton;
    public static final int recordView = com.zalletia.R.id.recordView;
    public static final int scannerView = com.zalletia.R.id.scannerView;
    public static final int surfaceView = com.zalletia.R.id.surfaceView;
    public static final int switchCamera = com.zalletia.R.id.switchCamera;
}
