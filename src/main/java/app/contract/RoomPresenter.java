/*
 * Presenter contract that loads AreaRoomBean rooms, returns them as a list, and tracks which room
 * is selected.
 */
package app.contract;

import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.ArrayList;

public interface RoomPresenter extends IBasePresenter {

    AreaRoomBean getSelectedRoom();

    void loadRooms();

    void selectRoom(AreaRoomBean room);

    ArrayList<AreaRoomBean> getRooms();
}
