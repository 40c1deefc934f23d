package com.mm.android.playphone;

import static org.junit.Assert.assertNotNull;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.robolectric.android.controller.ActivityController;

/**
 * The start and sign-in, then a camera with one channel, a recorder with two and a door station
 * handed over as the Dart side hands the cloud's device list (notifyDeviceInfo on
 * common_flutter_plugin), which the program stores on a thread of its own: the devices, then their
 * channels.
 */
public final class StoredDevices {

    private static final String DEVICES = "["
            + device("CAM1", "Camera", "IPC", "IPC-HFW1230", "[" + channel("CAM1", "0", "Front", "Preset") + "]") + ","
            + device("NVR1", "Recorder", "NVR", "NVR4104", "[" + channel("NVR1", "0", "Gate", "") + ","
            + channel("NVR1", "1", "Yard", "") + "]") + ","
            + device("VTO1", "Door", "VTO", "VTO2202F", "[" + channel("VTO1", "0", "Door", "") + "]") + "]";

    private static String device(String sn, String name, String catalog, String model, String channels) {
        return "{\"deviceId\":\"" + sn + "\",\"name\":\"" + name + "\",\"deviceCatalog\":\"" + catalog
                + "\",\"deviceModel\":\"" + model + "\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,\"channels\":" + channels + "}";
    }

    private static String channel(String sn, String id, String name, String ability) {
        return "{\"deviceId\":\"" + sn + "\",\"channelId\":\"" + id + "\",\"channelName\":\"" + name + "\",\"channelAbility\":\"" + ability
                + "\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]}";
    }

    /** The sign-in, then the device list as the Dart side hands it over; it is stored on a thread. */
    public static ActivityController<MainActivity> start() throws InterruptedException {
        ActivityController<MainActivity> controller = AppStart.start();
        AppStart.signIn();
        AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", DEVICES), null);
        String user = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao dao = DeviceDao.getInstance(controller.get(), user);
        ChannelDao channels = ChannelDao.getInstance(controller.get(), user);
        AppStart.await(() -> dao.getDeviceBySN("VTO1") != null && channels.getChannelBySNAndNum("VTO1", 0) != null);
        assertNotNull("the door station's channel is stored", channels.getChannelBySNAndNum("VTO1", 0));
        return controller;
    }

}
