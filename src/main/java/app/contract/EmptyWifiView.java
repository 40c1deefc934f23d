package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * Marker view contract with no methods beyond IBaseView.
 */
public interface EmptyWifiView extends IBaseView {
    //no method needed
}
