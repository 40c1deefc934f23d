/*
 * View contract that shows a single visibility flag.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface VisibilityView extends IBaseView {
    void showVisibility(boolean visible);

}
