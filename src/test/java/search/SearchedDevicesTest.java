/*
 * Starts a LAN search through the net-device plugin's request channel. It then keeps asking
 * getAllSearchedDevices until the recorder shows up, and checks that the last answer reports
 * success and lists both the camera and the recorder.
 */
package search;

import static org.junit.Assert.assertTrue;

import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The devices that the net-device plugin's LAN search found are the ones that the Dart side's
 * getAllSearchedDevices call lists (the search fills the store that the call reads).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchedDevicesTest {

    @Test
    public void getAllSearchedDevicesListsWhatTheSearchFound() throws InterruptedException {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.Answer started = new AppStart.Answer();
            AppStart.callDart("channel/method/net_velraria_api/request", "startSearch",
                    AppStart.params("requestJsonString", "{\"sessionId\":\"1\",\"param\":{}}"), started);
            AppStart.Answer listed = new AppStart.Answer();
            // Each pass makes a new getAllSearchedDevices call into the same answer, and the wait
            // ends once that answer's text holds the recorder's id.
            AppStart.await(10_000, () -> {
                AppStart.callDart("channel/method/net_velraria_api/request", "getAllSearchedDevices",
                        AppStart.params("requestJsonString", "{}"), listed);
                return String.valueOf(listed.value).contains(AddFlow.RECORDER);
            });

            String devices = String.valueOf(listed.value);
            // listed holds the answer of the last pass only, so the camera must appear in that
            // same answer.
            assertTrue(devices, devices.contains("\"success\":true") && devices.contains(AddFlow.CAMERA)
                    && devices.contains(AddFlow.RECORDER));
        }
    }
}
