/*
 * Presenter contract that filters, initialises, enables and returns a DeviceItem share list.
 */
package ability;

import app.state.DeviceItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface ShareListPresenter extends IBasePresenter {
    void setShareListFilter(String inputText);
    List<DeviceItem> getShareList();
    void initData();
    void setShareListEnabled(boolean enable);
}
