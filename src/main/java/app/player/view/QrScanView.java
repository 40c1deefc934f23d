/*
 * QR scan UI that starts a scan from a ScanConfig plus a callback.
 */
package app.player.view;

import com.mm.android.dhqrscanner.nbzxing.core.ScanConfig;

public interface QrScanView extends ViewLifecycle{

    void startScan(ScanConfig configuration, Runnable callback);

}
