/*
 * Declares the view side of a device detail screen. A presenter pushes device info, status,
 * channel and count values, error codes, ranges, pages and loading state into it. It reads back
 * entered fields such as name, serial number, IP address, port, account, channel name and device
 * type, all as strings. Bundle methods let the view save and restore its own arguments across
 * recreation.
 */
package app.contract;

import android.os.Bundle;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.Map;

public interface DeviceDetailView extends IBaseView {
    /**
     * 展示结果
     */
    void showDeviceInfo(int i, String result);

    /**
     * 获取设备名称
     * @return 设备名称
     */
    String getDeviceName();

    void showChannel(int i);

    void restoreArguments(Bundle savedInstanceState);

    void showDeviceStatus(int deviceStatus);

    void openDetail(Bundle bundle);

    void showNoDevice();

    void showCredentials(String device, String password);

    void setSubmitEnabled(boolean b);

    /**
     * Takes the outgoing state Bundle, as onSave does; the two are separate calls, and an
     * implementation must serve each.
     */
    void saveArguments(Bundle outState);

    /**
     * Takes the saved-instance Bundle, as restoreArguments does.
     */
    void restoreFromBundle(Bundle savedInstanceState);

    void showChannelCount(int size);

    void showStatus(int i);

    /**
     * 获取序列号
     * @return 序列号
     */
    String getSerialNumber();

    /*
        获取IP地址
     */
    String getIpAddress();

    String getAccount();

    /**
     * 下一步
     * @param bundle 待下一步的bundle
     */
    void navigateNext(Bundle bundle);

    /**
     * 获取频道名称
     * @return 频道名称
     */
    String getChannelName();

    void setLoading(boolean b);

    void showErrorCode(int code);

    void showBundle(Bundle bundle);

    void showRange(int i, int i1);

    /**
     * 获取端口
     * @return 端口
     */
    String getPort();

    void showPage(int i);

    void showCount(int count);

    String getDeviceType();

    /**
     * 展示参数
     * @param bundle 参数
     */
    void showParams(Map bundle);

    void setChecked(boolean checked);

    void onSave(Bundle outState);

    void showDevice(DeviceEntity deviceEntity);

    void setIndex(int position);

    void showTimeout(int arg);
}
