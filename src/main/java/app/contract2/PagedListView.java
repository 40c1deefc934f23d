/*
 * View contract that receives items as a raw List together with their page number.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface PagedListView extends IBaseView {
    void showItems(List items, int page);
}
