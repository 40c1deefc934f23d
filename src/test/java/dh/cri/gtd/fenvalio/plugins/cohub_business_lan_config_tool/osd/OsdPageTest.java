package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prirodex.PriroDex;

/**
 * The LAN config tool's OSD page as the Dart side opens it (a cohub native page, its device list
 * handed over as a JSON string): the page opens on its home previews, one row per device.
 */
@RunWith(RobolectricTestRunner.class)
public class OsdPageTest {

    @Test
    public void theOsdPageOpensOnItsHomePreviewsForTheHandedDevices() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            String devices = "[{\"loginHandle\":\"0\",\"deviceIp\":\"192.168.1.40\",\"deviceSubnetMask\":\"255.255.255.0\","
                    + "\"deviceGateway\":\"192.168.1.1\",\"deviceMac\":\"aa:bb:cc:00:00:40\",\"deviceSn\":\"SN0040\","
                    + "\"devicePort\":37777,\"deviceName\":\"cam\",\"deviceType\":\"IPC\",\"deviceDetailType\":\"IPC\","
                    + "\"deviceChannelCount\":1,\"isDhcpEnable\":false,\"userName\":\"admin\",\"password\":\"Admin12345\"}]";
            String args = "{\"deviceDto\":" + com.google.gson.JsonParser.parseString("\"" + devices.replace("\"", "\\\"") + "\"")
                    + ",\"routePrefix\":\"/osd\",\"isNeedLogout\":false}";
            PriroDex.openPageByUrl(start.get(), "cohub://nativePage/nativeQuickOSDConfigPreviewPage",
                    AppStart.params("extraArgJsonStr", args));
            Intent page = AppStart.nextStartedActivity();
            assertEquals(OsdMainActivity.class.getName(), page.getComponent().getClassName());

            OsdMainActivity osd = Robolectric.buildActivity(OsdMainActivity.class, page).setup().get();
            AppStart.idle();
            Fragment home = null;
            for (Fragment host : osd.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof OsdHomePreviewFragment) home = f;
                }
            }
            assertTrue(home != null && home.isResumed());
        }
    }
}
