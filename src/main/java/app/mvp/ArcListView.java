package app.mvp;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * ARC 列表视图接口。
 */
public interface ArcListView extends IBaseView {
    /** 显示加载列表 */
    void showArcLoading();

    /** 隐藏加载中 */
    void hideArcLoading();

    /** 显示为空 */
    void showArcEmpty();

    /** 显示卡片列表 */
    void showCards(List<ArcCardBean> cards);

    /** 显示名称列表 */
    void showNames(List<String> names);

    /** 显示用户列表 */
    void showUsers(List<ArcUserBean> names);

}
