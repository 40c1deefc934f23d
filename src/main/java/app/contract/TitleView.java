/*
 * View contract with a single callback that sets a title string.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface TitleView extends IBaseView {

    void setTitle(String title);
}
