/*
 * Round-trips device cards through JsonCodec and DeviceImporter after the start. camera builds a
 * one-channel device that uses the given serial as its IP, along with a fixed port and
 * credentials. A card encoded without a password must import one entry under key 0. A card encoded
 * with 1234 gives key -99 without a password and -66 with 4321, and it gives one entry under key 0
 * with 1234.
 */
package codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.devicehelper.DeviceImporter;

import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The device card: the card that the card pages write (JsonCodec) is the card that the card's
 * reader imports, as is and under a password (which the reader asks for and checks).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCardTest {

    /**
     * The serial fills both the IP and the name, so each card in the test carries a distinct
     * device.
     */
    private static Device camera(String sn) {
        Device device = new Device();
        device.setIp(sn);
        device.setPort("37777");
        device.setDeviceName(sn + " name");
        device.setUserName("admin");
        device.setPassWord("admin123");
        device.setChannelCount(1);
        return device;
    }

    @Test
    public void aCardTheAppWritesIsImportedWithItsPassword() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            DeviceImporter reader = DeviceImporter.getInstance();
            String card = JsonCodec.getInstance().encode(Collections.singletonList(camera("CARDCAM1")), "");
            HashMap<Integer, List<Integer>> imported = reader.importDevices(card);
            assertEquals(1, imported.get(0).size());

            String locked = JsonCodec.getInstance().encode(Collections.singletonList(camera("CARDCAM2")), "1234");
            // Importing a password-locked card without a password must not import it; the expected
            // key is -99.
            assertTrue(reader.importDevices(locked).containsKey(-99));
            // importDevicesVerified takes the password separately; 4321 differs from the 1234 used
            // to encode, and -66 is expected.
            assertTrue(reader.importDevicesVerified(locked, "4321").containsKey(-66));
            assertEquals(1, reader.importDevicesVerified(locked, "1234").get(0).size());
        }
    }
}
