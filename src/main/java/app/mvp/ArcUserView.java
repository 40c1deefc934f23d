package app.mvp;

import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * ARC 用户视图接口。
 */
public interface ArcUserView extends IBaseView {
    /** 显示用户数量 */
    void showUserCount(int count);

    /** 显示用户 */
    void showUsers(List<ArcUserBean> users);

    /** 隐藏用户 */
    void hideUsers();
}
