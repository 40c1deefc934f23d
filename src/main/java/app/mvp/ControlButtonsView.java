/*
 * View contract for play, stop and capture click callbacks, plus a call that enables the buttons.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

public interface ControlButtonsView extends IBaseView {

    void onPlayClick();

    void onStopClick();

    void onCaptureClick();

    void enableButtons();
}
