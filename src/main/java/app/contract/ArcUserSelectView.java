package app.contract;

import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * View contract for picking a user. highlightUser takes a position, not a user bean.
 */
public interface ArcUserSelectView extends IBaseView {

    /**
     * 展示能选择的user list
     * @param arcUserBeanList 能选择的user list
     */
    void showSelectableUsers(List<ArcUserBean> arcUserBeanList);

    /**
     * 隐藏user list
     */
    void hideUserList();

    /**
     * 高亮指定的user
     * @param position 指定user
     */
    void highlightUser(int position);

}
