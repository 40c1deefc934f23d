package app.session;

import android.content.Context;
import android.os.Handler;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 设别登陆操作
 */
public interface DeviceOperator {

    /**
     * login device
     */
    int loginDevice(Device device, Context context, LoginHandle handle);

    /**
     * get device login state
     */
    int getDeviceState(Device device);

    /**
     * logout device
     */
    int logoutDevice(Device device);

    /**
     * relogin device
     */
    int reloginDevice(Device device, Context context, LoginHandle handle);

    /**
     * get device whole channel number
     * @param size
     */
    ArrayList<Integer> getChannelNumbers(int size);

    /**
     * create device from param
     *
     * @param deviceSn
     * @param deviceName
     * @param deviceIP
     * @param devicePort
     * @param userName
     * @param passWord
     */
    Device createDeviceEntry(String deviceSn, String deviceName, String deviceIP, String devicePort, String userName, String passWord);

    /**
     * device if support device type
     * @param deviceType
     * @param netId
     */
    boolean isSupported(String deviceType, int netId);

    /**
     * request device status
     * @param deviceSn
     * @param status
     * @param handler
     */
    void requestStatus(String deviceSn, int status, Handler handler);

    /**
     * device is online
     * @param deviceSn
     * @param status
     */
    boolean isOnline(String deviceSn, int status);

    /**
     * 查询设备wifi列表
     *
     * @param deviceSn
     * @param timeout
     * @param handler
     */
    void queryWifiList(String deviceSn, int timeout, Handler handler);

    /**
     * 断开设备连接
     *
     * @param deviceSn
     * @param handler
     */
    void disconnectDevice(String deviceSn, Handler handler);

    /**
     * 向设备端推送配置
     *
     * @param deviceSn
     * @param params
     * @param handler
     */
    void pushConfig(String deviceSn, List<String> params, Handler handler);

    /**
     * 配置ssid和passwd
     * @param ssid
     * @param passWord
     */
    void configureWifi(String ssid, String passWord);

}
