/*
 * View contract that supplies the entered user name and password and shows loading done, retry or
 * cleared fields.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface ChannelInfoView extends IBaseView {
    String getUserName();

    String getPassword();


    void showLoadingDone();

    void showRetry();

    void clearFields();
}
