/*
 * Presenter contract that takes a keyword and a filter flag, initialises data and returns device
 * items.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface EventPresenter extends IBasePresenter {

    void setKeyword(String keyword);

    void setFilterEnabled(boolean enabled);

    void initData();

    List<db.DeviceItem> getEvents();
}
