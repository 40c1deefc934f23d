/*
 * View contract that shows alert text and toggles controls, optionally with animation.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LiveView extends IBaseView {
    void showAlert(String message);

    void setControlsVisible(boolean visible, boolean animate);
}
