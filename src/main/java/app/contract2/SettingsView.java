/*
 * View contract fed Bundles for details, summary and dialogs, plus a result flag with a message,
 * tips, a title, and visibility and refreshing flags.
 */
package app.contract2;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SettingsView extends IBaseView {
    void showResult(boolean success, String message);

    void showEmpty();

    void showDetails(Bundle bundle);

    void showSummary(Bundle bundle);

    void setRefreshing(boolean refreshing);

    void showDialog(Bundle bundle);

    void showTip(String tip);

    void showTitle(String title);

    void setVisible(boolean visible);
}
