/*
 * View contract that shows an int count or an empty state.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface CountView extends IBaseView {
    void showCount(int count);
    void showCountEmpty();
}
