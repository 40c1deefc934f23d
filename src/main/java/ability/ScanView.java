package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract with a show and hide pair for a scanning indicator.
 */
public interface ScanView extends IBaseView {
    void showScanning();

    void hideScanning();
}
