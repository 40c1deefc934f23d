/*
 * View contract whose only call hides a loading indicator.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LoadingView extends IBaseView {

    void hideLoading();
}
