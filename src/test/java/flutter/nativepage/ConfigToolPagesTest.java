package flutter.nativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prirodex.PageRouter;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config.BoundaryConfigFragment;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.OsdMainActivity;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.view.CustomWebViewActivity;

/**
 * The start adds the LAN config tool's plugin: cohub://nativePage/ urls open the tool's screens with
 * the device's arguments, and its jump channel answers the Dart side: it opens a page, and logs the
 * preview's device in through the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigToolPagesTest {

    @Test
    public void cohubNativePagesOpenTheToolScreensAndTheJumpChannelAnswers() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            // The extra is compared with this exact string, so the router must pass the JSON on
            // unchanged.
            String device = "{\"loginHandle\":\"1\",\"deviceIp\":\"127.0.0.1\",\"channelNum\":1}";
            PageRouter.openPageByUrl(start.get(), "cohub://nativePage/nativeQuickOSDConfigPreviewPage",
                    AppStart.params("extraArgJsonStr", device));
            Intent osd = AppStart.nextStartedActivity();
            assertEquals(OsdMainActivity.class.getName(), osd.getComponent().getClassName());
            assertEquals(device, osd.getStringExtra("extraArgJsonStr"));

            AppStart.idle();
            PageRouter.openPageByUrl(start.get(), "cohub://nativePage/nativeBoundaryCameraInstallPage",
                    AppStart.params("extraArgJsonStr", device));
            Intent boundary = AppStart.nextStartedActivity();
            assertEquals(BoundaryMainActivity.class.getName(), boundary.getComponent().getClassName());
            // With false as the default, the assertion also fails when the extra is missing.
            assertTrue(boundary.getBooleanExtra("isCameraInstall", false));
            // the camera-install flow opens on the boundary config, not the previews
            BoundaryMainActivity install = Robolectric.buildActivity(BoundaryMainActivity.class, boundary).setup().get();
            AppStart.idle();
            // Any fragment of that type passes, whatever else the manager holds.
            assertTrue(install.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BoundaryConfigFragment));

            String jump = "channel/method/cohub_business_lan_config_tool/jump";
            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart(jump, "checkVersionIsCn", null, answer);
            // The answer is compared with a boxed false, so a null or a string answer fails.
            assertEquals(false, answer.value);

            // No answer object is passed here; the call is judged only by the activity it starts.
            AppStart.callDart(jump, "jump2NativePage", AppStart.params("pageName", "nativeCustomWebViewPage",
                    "extraArgJsonStr", "{\"url\":\"http://127.0.0.1/\"}"), null);
            assertEquals(CustomWebViewActivity.class.getName(), AppStart.nextStartedActivity().getComponent().getClassName());

            // The preview JSON carries the address, credentials, identity and channel fields that
            // preNativePlay is given for the login.
            String preview = "{\"ip\":\"127.0.0.1\",\"port\":37777,\"username\":\"admin\",\"password\":\"pass1234\","
                    + "\"deviceMac\":\"aa:bb:cc:dd:ee:02\",\"deviceSn\":\"SN0002\",\"deviceClass\":\"IPC\",\"deviceName\":\"cam\","
                    + "\"loginHandle\":\"0\",\"totalChannelCount\":1,\"channelId\":0}";
            AppStart.Answer login = new AppStart.Answer();
            AppStart.callDart(jump, "preNativePlay", AppStart.params("previewArgJsonStr", preview), login);
            // The login answer is read only after waiting on its value, not straight after
            // callDart, and it must then be true.
            AppStart.await(() -> login.value != null);
            assertEquals(true, login.value);
        }
    }
}
