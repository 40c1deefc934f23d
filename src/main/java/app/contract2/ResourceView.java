/*
 * View contract that shows a name, an ItemInfo and an ItemDetail, each through its own callback.
 */
package app.contract2;

import app.device2.ItemDetail;
import app.device2.ItemInfo;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ResourceView extends IBaseView {
    void showName(String name);

    void showItem(ItemInfo itemInfo);

    void showDetail(ItemDetail itemDetail);
}
