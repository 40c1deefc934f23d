/*
 * View contract to show, hide or suppress a prompt, to show an info string, and to dismiss.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PromptView extends IBaseView {
    void showPrompt(String info);

    void hidePrompt();

    void showNoPrompt();

    void showInfo(String info);

    void dismiss();
}
