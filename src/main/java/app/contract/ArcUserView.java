/*
 * Declares the view of the user screen. It shows the user list or an empty state, saved and
 * add-done confirmations, a list of ArcCardBean cards, and the available group names.
 */
package app.contract;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

public interface ArcUserView extends IBaseView{

    /**
     * 显示用户列表
     * @param result
     */
    void showUserList(List<ArcUserBean> result);

    /**
     * 空user状态
     */
    void showUserEmpty();

    void showUserSaved();

    /**
     * 添加用户
     */
    void showAddUserDone();

    /**
     * 展示卡list
     * @param cards
     */
    void showCardList(List<ArcCardBean> cards);

    /**
     * 显示分组名字
     * @param groupNames
     */
    void showGroupNames(List<String> groupNames);

}
