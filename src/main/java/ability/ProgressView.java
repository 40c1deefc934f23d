package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract with one call that hides the progress indicator.
 */
public interface ProgressView extends IBaseView {
    void hideProgress();
}
