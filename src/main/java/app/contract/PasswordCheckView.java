/*
 * View contract for progress, a message, a name and the on/off state of a switch.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface PasswordCheckView extends IBaseView {

    void showProgress();

    void showMessage(String message);

    void showName(String name);
    void setSwitchState(boolean open);
}
