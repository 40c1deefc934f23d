package app.devicesearch;

import static org.junit.Assert.assertTrue;

import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.EventChannel;

/**
 * The net-device plugin's LAN search, as the Dart side runs it: it listens for search results,
 * starts the search, and each device on the network reaches it through the search store.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDeviceLanSearchTest {

    @Test
    public void theDevicesOnTheNetworkReachTheDartSide() throws InterruptedException {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> found = Collections.synchronizedList(new ArrayList<>());
            AppStart.messenger().listen("channel/event/net_velraria_api/search_device_data", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { found.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            });
            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart("channel/method/net_velraria_api/request", "startSearch",
                    AppStart.params("requestJsonString", "{\"sessionId\":\"1\",\"param\":{}}"), answer);
            // The plugin answers and sends the results from its own threads: they get real time too.
            AppStart.await(10_000, () -> answer.value != null && found.size() >= 2);

            assertTrue(String.valueOf(answer.value), String.valueOf(answer.value).contains("\"success\":true"));
            assertTrue(found.toString(), found.size() == 2 && found.toString().contains(AddFlow.CAMERA)
                    && found.toString().contains(AddFlow.RECORDER));
        }
    }
}
