package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract with a single callback to show the completed state.
 */
public interface CompleteView extends IBaseView {
    void showComplete();
}
