package com.mm.android.care.common.base.cloud.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.utils.Aes256Utiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account's cloud devices in the local database: serial, user and port stored encrypted, read back plain, synced to the cloud's list. */
// A plain Application hosts it while TvApplication is out of the build.
@RunWith(RobolectricTestRunner.class)
public class DeviceDaoTest {

    private static DeviceEntity device(String sn, int type) {
        DeviceEntity d = new DeviceEntity();
        d.setSN(sn);
        d.setUserName("admin");
        d.setPort("37777");
        d.setDeviceName(sn + " name");
        d.setDeviceType(type);
        return d;
    }

    @Test
    public void devicesAreStoredEncryptedReadBackPlainAndSynced() {
        Application app = RuntimeEnvironment.getApplication();
        Aes256Utiles.instance().init(app);
        Aes256Utiles.aesSeed = "seed";
        DeviceDao dao = DeviceDao.getInstance(app, "user1");
        DeviceEntity door = device("DOOR1", 6);
        dao.add(door);
        assertNotEquals("DOOR1", door.getSN());
        dao.add(device("CAM1", 2));

        DeviceEntity cam = dao.getDeviceBySN("CAM1");
        assertEquals("CAM1 name", cam.getDeviceName());
        assertEquals("admin", cam.getUserName());
        assertEquals("37777", cam.getPort());
        List<DeviceEntity> all = dao.getALLDeviceList();
        assertEquals("CAM1", all.get(0).getSN());
        assertEquals("DOOR1", all.get(1).getSN());

        // the cloud's list now: the camera renamed, the door gone
        DeviceEntity renamed = device("CAM1", 2);
        renamed.setDeviceName("Porch");
        dao.updateAll(new ArrayList<>(Collections.singletonList(renamed)));
        all = dao.getALLDeviceList();
        assertEquals(1, all.size());
        assertEquals("CAM1", all.get(0).getSN());
        assertEquals("Porch", all.get(0).getDeviceName());
    }

    @Test
    public void anotherAccountKeepsItsOwnDevices() {
        Application app = RuntimeEnvironment.getApplication();
        Aes256Utiles.instance().init(app);
        Aes256Utiles.aesSeed = "seed";
        DeviceDao.getInstance(app, "owner").add(device("CAM1", 2));

        // the owner logs out and a guest logs in: the guest's database holds none of the owner's devices
        DeviceDao guest = DeviceDao.getInstance(app, "guest");
        assertEquals(0, guest.getALLDeviceList().size());
        guest.add(device("DOOR2", 6));

        List<DeviceEntity> owners = DeviceDao.getInstance(app, "owner").getALLDeviceList();
        assertEquals(1, owners.size());
        assertEquals("CAM1", owners.get(0).getSN());
    }
}
