/*
 * View contract that receives a list of AreaRoomBean rooms to display.
 */
package app.contract;

import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

public interface AreaRoomView  extends IBaseView {
    void showRooms(List<AreaRoomBean> areaRoomBeans);
}
