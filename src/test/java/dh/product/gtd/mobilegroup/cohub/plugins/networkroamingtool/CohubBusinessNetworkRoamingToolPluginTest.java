package dh.product.gtd.mobilegroup.cohub.plugins.networkroamingtool;

import static org.junit.Assert.assertEquals;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/**
 * The roaming tool plugin, added at the start: a speed test starts only with the URLs its type
 * needs (an upload-and-download test without an upload URL is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class CohubBusinessNetworkRoamingToolPluginTest {

    @Test
    public void speedTestNeedsTheUrlsOfItsType() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart("cohub_business_network_roaming_tool", "startNDTTest",
                    AppStart.params("testType", "download_and_upload", "downloadUrl", "ws://127.0.0.1:9/ndt"), answer);
            assertEquals("INVALID_ARGS: required URL is empty: download_and_upload", answer.error);
        }
    }
}
