package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * Password screen that shows a result message and is told when the password was modified.
 */
public interface StatusView extends IBaseView {
    void showResult(String result);

    void onPasswordModified();
}
