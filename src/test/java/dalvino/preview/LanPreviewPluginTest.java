package dalvino.preview;

import static org.junit.Assert.assertEquals;

import com.lantavel.dalvino.preview.play.PlayStateHolder;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The LAN preview plugin that the start adds: the Dart side's preNativePlay for a searched device adds
 * the device, logs in through the device stand-in and answers with the outcome; the preview's state
 * holds the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewPluginTest {

    @Test
    public void preNativePlayLogsTheSearchedDeviceInAndFillsThePreviewState() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            String device = "{\"ip\":\"127.0.0.1\",\"port\":37777,\"username\":\"admin\",\"password\":\"pass1234\","
                    + "\"deviceMac\":\"aa:bb:cc:dd:ee:01\",\"deviceSn\":\"SN0001\",\"deviceType\":\"IPC\","
                    + "\"deviceName\":\"Door camera\",\"totalChannelCount\":1,\"channelId\":0}";
            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart("lan_config_preview", "preNativePlay", AppStart.params("previewArgJsonStr", device), answer);
            AppStart.await(() -> answer.value != null);
            assertEquals(Boolean.TRUE, answer.value);
            assertEquals("aa:bb:cc:dd:ee:01", PlayStateHolder.INSTANCE.getDeviceMac());
            assertEquals("127.0.0.1", PlayStateHolder.INSTANCE.getDevice().getIp());

            AppStart.Answer bad = new AppStart.Answer();
            AppStart.callDart("lan_config_preview", "preNativePlay", AppStart.params("previewArgJsonStr", "{"), bad);
            assertEquals(Boolean.FALSE, bad.value);
        }
    }
}
