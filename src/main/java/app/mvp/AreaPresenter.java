package app.mvp;

import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.ArrayList;

/**
 * 区域 Presenter 接口。
 */
public interface AreaPresenter extends IBasePresenter {
    /**
     * 刷新区域房间列表
     */
    void refreshArea();

    /**
     * 选择区域
     */
    void selectRoom(AreaRoomBean bean);

    /**
     * 获取区域列表
     */
    ArrayList<AreaRoomBean> getRooms();

    /**
     * 获取选中区域
     */
    AreaRoomBean getSelectedRoom();
}
