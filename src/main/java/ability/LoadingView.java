package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract with a single boolean switch for the loading indicator.
 */
public interface LoadingView extends IBaseView {
    void setLoading(boolean loading);
}
