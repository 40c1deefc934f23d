/*
 * Starts the app once, then calls getPlatformVersion on four plugin channels in turn and expects
 * each to answer "Android " followed by the platform release.
 */
package flutterpage;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The small plugins that the start adds answer the Dart side's platform version call on their own channels. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBoostInitializerTest {

    @Test
    public void pingTransmissionAndDevFeaturePluginsAnswerOnTheirChannels() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            for (String channel : new String[] {"pingtool", "config_tool_network_transmission_device", "dev_common_features", "lan_config_preview"}) {
                AppStart.Answer answer = new AppStart.Answer();
                AppStart.callDart(channel, "getPlatformVersion", null, answer);
                // The channel name is the assertion message, so a failure shows which channel
                // answered wrongly.
                assertEquals(channel, "Android " + Build.VERSION.RELEASE, answer.value);
            }
        }
    }
}
