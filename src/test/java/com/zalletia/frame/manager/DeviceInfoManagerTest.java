/*
 * Feeds one cloud camera to the shared DeviceInfoManager after sign-in, then reads it back by
 * serial from the signed-in user's device table and checks its name and its empty share string.
 */
package com.zalletia.frame.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.mm.android.care.ProviderManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.sassmodule.repo.network.CareDevice;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The device store that the work pages fill from the cloud's device lists. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManagerTest {

    @Test
    public void aCloudDeviceSharedWithNoOneIsStored() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();
            CareDevice camera = new CareDevice("SN1", "Porch");
            camera.setDeviceCatalog("IPC");
            // A one-element list is enough, because the check looks the device up by its serial,
            // SN1, not by its position in the list.
            DeviceInfoManager.INSTANCE.updateDeviceList(Collections.singletonList(camera));

            String user = ProviderManager.getAccountCustomProvider().getUsername(3);
            DeviceEntity stored = DeviceDao.getInstance(controller.get(), user).getDeviceBySN("SN1");
            assertNotNull(stored);
            assertEquals("Porch", stored.getDeviceName());
            // The camera was built with no sharing set, so the stored share string must be empty;
            // a null would fail this check.
            assertEquals("", stored.getSendShareString());
        }
    }
}
