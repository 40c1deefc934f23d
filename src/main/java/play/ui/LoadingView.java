/*
 * Adds to IBaseView a single hideLoading call, which every implementer must supply.
 */
package play.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LoadingView extends IBaseView {

    void hideLoading();
}
