package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract with one int-coded call that switches what the page shows.
 */
public interface PageStateView extends IBaseView {

    void showPageState(int show);
}
