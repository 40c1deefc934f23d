/*
 * View contract through which a presenter hands a list of AreaRoomBean entries to display.
 */
package app.mvp;

import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

public interface AreaRoomListView extends IBaseView {

    void showAreaRooms(List<AreaRoomBean> areaRooms);
}
