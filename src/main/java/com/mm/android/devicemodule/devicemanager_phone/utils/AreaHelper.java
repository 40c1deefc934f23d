package com.mm.android.devicemodule.devicemanager_phone.utils;

import android.os.Handler;
import android.os.Looper;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import callback.DefenceCallback;

/**
 * Tells whether an alarm device is armed. A device counts as armed when one of its enabled areas
 * is in mode "p1" or "T" (case-insensitive), the rule the settings screens apply to their area
 * lists.
 */
public class AreaHelper {

    private static final int TIMEOUT = 30 * 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reports the state of the given areas; with no areas given, the device's areas are queried
     * from the cloud first. A missing device or a failed query gives unKnown.
     */
    public void queryDefenceState(final Device device, List<AreaRoomBean> areaRooms, final DefenceCallback callback) {
        if (areaRooms != null && !areaRooms.isEmpty()) {
            callback.onDefenceResult(getDefence(areaRooms));
            return;
        }
        if (device == null) {
            callback.onDefenceResult(AppConstant.Defence.unKnown);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppConstant.Defence defence = AppConstant.Defence.unKnown;
                try {
                    DeviceEntity cloudDevice = device.getCloudDevice();
                    String userName = cloudDevice != null ? cloudDevice.getUserName() : device.getUserName();
                    String password = cloudDevice != null ? cloudDevice.getPassWord() : device.getPassWord();
                    List<AreaRoomBean> rooms = ProviderManager.getSassProvider().getArcAreaRoomInfo(device.getSN(), userName, password, TIMEOUT);
                    if (rooms != null) {
                        defence = getDefence(rooms);
                    }
                } catch (Exception e) {
                    defence = AppConstant.Defence.unKnown;
                }
                final AppConstant.Defence result = defence;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDefenceResult(result);
                    }
                });
            }
        }).start();
    }

    private static AppConstant.Defence getDefence(List<AreaRoomBean> areaRooms) {
        for (AreaRoomBean room : areaRooms) {
            if (room.isEnable() && ("p1".equalsIgnoreCase(room.getMode()) || "T".equalsIgnoreCase(room.getMode()))) {
                return AppConstant.Defence.defence;
            }
        }
        return AppConstant.Defence.unDefence;
    }
}
