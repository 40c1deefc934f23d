package app.mvp;

import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * 响铃视图接口。
 */
public interface RingsView extends IBaseView {
    /** 显示铃声列表 */
    void showRings(List<RingsInfo> rings);
}
