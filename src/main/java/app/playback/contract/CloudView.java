/*
 * Minimal view contract adding a single readiness callback to IBaseView.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface CloudView extends IBaseView {
    void onCloudReady();
}
