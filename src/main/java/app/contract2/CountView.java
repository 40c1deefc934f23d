/*
 * View contract with a single callback that receives an integer count to show.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface CountView extends IBaseView {
    void setCount(int count);
}
