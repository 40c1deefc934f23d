/*
 * Declares the callbacks a presenter drives on a cloud device list screen: loading, empty and
 * error states, several string lists, counts, progress and dialogs.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * 云设备列表视图接口。
 */
public interface CloudDeviceListView extends IBaseView {
    /** 显示设备名称列表 */
    void showDeviceNames(List<String> names);

    void showEmpty();

    void hideLoading();

    void showLoading();

    void showError();

    void showNetworkError();

    /**
     * Alarms, like the channels and users below, arrive as plain strings.
     */
    void showAlarmList(List<String> alarms);

    void showChannelList(List<String> channels);

    void refreshList();

    /** 显示设备数量 */
    void showCount(int count);

    void showSuccess();

    void showUserList(List<String> users);

    void dismissDialog();

    /**
     * Progress is a bare int, and no range is fixed here.
     */
    void showProgress(int progress);

    void showTip();

    void clearList();
}
