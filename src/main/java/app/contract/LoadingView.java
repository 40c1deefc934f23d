/*
 * View contract to show or hide a loading state and show text.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface LoadingView extends IBaseView {

    void showLoading();
    void showText(String text);
    void hideLoading();
}
