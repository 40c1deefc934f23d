/*
 * View contract with a single refreshList call that a presenter can make.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

public interface RefreshView2 extends IBaseView {

    void refreshList();
}
