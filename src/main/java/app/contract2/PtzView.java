/*
 * View contract with one call that hides its controls.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PtzView extends IBaseView {
    void hideControls();
}
