package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * Marker view contract with no methods beyond IBaseView.
 */
public interface PlaceholderView extends IBaseView {
    //no method is needed
}
