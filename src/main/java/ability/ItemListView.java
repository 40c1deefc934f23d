/*
 * View contract that shows an untyped raw List together with an int.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ItemListView extends IBaseView {
    void showItems(List items, int loadUpperCase);
}
