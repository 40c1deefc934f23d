package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * Status screen that shows a status string and has a refresh callback.
 */
public interface StatusView extends IBaseView {
    void showStatus(String status);

    void refresh();
}
