package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 详情视图接口。
 */
public interface DetailView extends IBaseView {
    /** 显示详情 */
    void showDetailPair(String title, String content);

    /** 获取 Title */
    String getDetailTitle();

    /** 显示详情 Bundle */
    void showDetailBundle(android.os.Bundle extras);

    /**
     * Stores the position; showDetailIndex below is a separate call that displays it.
     */
    void setDetailIndex(int position);

    void showDetailIndex(int position);

    void setDetailVisible(boolean visible);

    /** 获取 ID */
    String getDetailId();

    /** 显示详情 */
    void showDetailField(int mDevice, String content);

    /** 显示详情 Count */
    void showDetailCount(int count);

    /**
     * State is a plain int with no range fixed here.
     */
    void showDetailState(int state);

    /** 显示详情 */
    void showDetailArgs(android.os.Bundle bundle);

    /** 恢复详情 */
    void restoreDetail(android.os.Bundle bundle);

    /** 获取 Type */
    String getDetailType();

    /** 更新详情 */
    void updateDetail(android.os.Bundle bundle);

    /** 获取 Address */
    String getDetailAddress();

    /** 设置 Range */
    void setDetailRange(int min, int max);

    /** 显示设备 */
    void showDevice(com.mm.android.care.common.entity.cloud.DeviceEntity device);

    /**
     * The error arrives as an int code, not as text.
     */
    void showDetailError(int error);

    /** 设置 mode */
    void setDetailMode(int mode);

    /** 刷新详情 */
    void refreshDetail();

    /** 设置 Color */
    void setDetailColor(int color);

    /** 显示详情 Extra */
    void showDetailExtra(android.os.Bundle bundle);

    /** 显示详情 Progress */
    void showDetailProgress(int progress);

    /** 保存详情 Bundle */
    void saveDetailBundle(android.os.Bundle bundle);

    /**
     * The result comes as a Bundle, like the other detail update calls.
     */
    void showDetailResult(android.os.Bundle bundle);

    /** 获取状态 */
    String getDetailStatus();

    /** 设置启用状态 */
    void setDetailEnabled(boolean enabled);

    /** 获取 device 名称 */
    String getDeviceName();

    /**
     * Raw Map type, so keys and values go unchecked at compile time.
     */
    void showDetailMap(java.util.Map map);

    /**
     * Level is an int; this interface sets no bounds on it.
     */
    void setDetailLevel(int level);

    /** 设置选中状态 */
    void setDetailChecked(boolean checked);

    /** 获取 Owner */
    String getDetailOwner();
}
