/*
 * View contract with one method, which takes a message string to show.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

public interface MessageView extends IBaseView {

    void showMessage(String message);
}
