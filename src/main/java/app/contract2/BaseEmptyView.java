/*
 * Marker view contract that declares no methods beyond those it inherits from IBaseView.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface BaseEmptyView extends IBaseView {
}
