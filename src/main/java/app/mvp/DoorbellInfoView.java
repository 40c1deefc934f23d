package app.mvp;

import com.mm.android.care.common.entity.doorbell.AboutDSInfo;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可视对讲信息视图接口。
 */
public interface DoorbellInfoView extends IBaseView {

    /**
     * 获取可视对讲信息列表。
     */
    List<AboutDSInfo> getDoorbellInfos();

    /**
     * 刷新列表数据。
     */
    void refresh();

    /**
     * 显示可视对讲信息列表。
     *
     * @param infos 可视对讲信息列表
     */
    void showDoorbellInfos(ArrayList<AboutDSInfo> infos);

    /**
     * 隐藏可视对讲信息列表。
     */
    void hideDoorbellInfos();
}
