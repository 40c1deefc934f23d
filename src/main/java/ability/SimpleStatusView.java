/*
 * View contract that adds one argument-free showStatus to the base view.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SimpleStatusView extends IBaseView {
    void showStatus();
}
