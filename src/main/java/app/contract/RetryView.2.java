package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract adding only a call to hide the retry control.
 */
public interface RetryView extends IBaseView {

    void hideRetry();
}
