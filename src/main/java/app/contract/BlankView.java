package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * Marker view contract with no methods beyond IBaseView.
 */
public interface BlankView extends IBaseView {
    //no method needed
}
