/*
 * View contract with a single callback that displays a name string.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface NameView extends IBaseView {
    void showName(String name);
}
