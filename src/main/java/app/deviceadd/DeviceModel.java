/*
 * Declares the add-device model. The device and channel calls return their result directly, as a
 * list, a boolean, an int or a Device. The bell music, linkage and ring type calls return nothing
 * and take an Android Handler instead.
 */
package app.deviceadd;

import android.content.Context;
import android.os.Handler;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-device operations that DeviceAddManager carries out for the presenters bound to it.
 */
public interface DeviceModel {
    ArrayList<Integer> getNormalChannelIds(int deviceId);

    boolean isDevExist2(String userName, int port);

    int addDeviceWithChannel(Device device, Context context, LoginHandle loginHandler);

    boolean isNameExist2(String name, int deviceId);

    int addDeviceWithDefaultChannel(Device device);

    void onEventIgnored(String name, String msg);

    /**
     * Every connection field arrives as a String, the port included.
     */
    Device createDevice(String devName, String ip, String port, String username, String password, String showroomNo);

    int addDeviceOnly(Device device);

    int addDeviceWithAlarmChannel(Device device, Context context, LoginHandle loginHandler);

    void setBellMusic(String sn, int ringID, Handler handler);

    void queryBellMusic(String sn, Handler handler);

    void addLinkage(String linkedSn, List<String> sns, Handler handler);

    void setThirdRingType(String bellSN, int isThirdRing, Handler handler);
}
