/*
 * View contract that gets, sets and shows a status text.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ShareStatusView extends IBaseView {
    String getStatusText();

    void showStatus();

    void setStatusText(String text);
}
