package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.AV_CFG_VideoWidget;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInDevices;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.prirodex.PageRouter;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdPageQuickOsdConfigBinding;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdPageQuickOsdHomeBinding;
import io.flutter.plugin.common.EventChannel;

/**
 * The LAN config tool's OSD page as the Dart side opens it (a cohub native page, its device list
 * handed over as a JSON string, the device logged in through the net-device API's login): the page
 * opens on its home previews; the user opens the config tab for all devices, shows the time title
 * and saves: the device gets the channel's video widget config with the time title shown, and the
 * page tells that the config was saved. The OSD detail page opens that config tab for the one device
 * and reads its config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OsdPageTest.DeviceConfigs.class, instrumentedPackages = "com.company.NetSDK")
public class OsdPageTest {

    @Test
    public void theOsdPageOpensOnItsHomePreviewsAndSavesAChangedOsdToTheDevice() throws Exception {
        StandInDevices.tell("szSerialNo=SN0040 szIP=192.168.1.40 szMac=aa:bb:cc:00:00:40 szDeviceType=IPC"
                + " nPort=37777 byInitStatus=2 szUserName=admin szPassWord=Admin12345 iIPVersion=4");
        try (ActivityController<MainActivity> start = AppStart.start()) {
            List<Object> events = new ArrayList<>();
            assertTrue(AppStart.messenger().listen("channel/event/net_velraria_api/response", null, new EventChannel.EventSink() {
                @Override public void success(Object event) { events.add(event); }
                @Override public void error(String code, String message, Object details) { }
                @Override public void endOfStream() { }
            }));
            String login = "{\"sessionId\":\"s-1\",\"paramList\":[{\"deviceMac\":\"aa:bb:cc:00:00:40\","
                    + "\"deviceIp\":\"192.168.1.40\",\"username\":\"admin\",\"password\":\"Admin12345\"}]}";
            AppStart.callDart("channel/method/net_velraria_api/request", "login",
                    Collections.singletonMap("requestJsonString", login), null);
            waitFor(() -> !events.isEmpty());
            JsonObject answer = JsonParser.parseString((String) events.get(0)).getAsJsonObject();
            assertTrue(answer.toString(), answer.get("success").getAsBoolean());
            String handle = answer.getAsJsonObject("data").get("loginHandle").getAsString();

            String devices = "[{\"loginHandle\":\"" + handle + "\",\"deviceIp\":\"192.168.1.40\",\"deviceSubnetMask\":\"255.255.255.0\","
                    + "\"deviceGateway\":\"192.168.1.1\",\"deviceMac\":\"aa:bb:cc:00:00:40\",\"deviceSn\":\"SN0040\","
                    + "\"devicePort\":37777,\"deviceName\":\"cam\",\"deviceType\":\"IPC\",\"deviceDetailType\":\"IPC\","
                    + "\"totalChannelNum\":1,\"isDhcpEnable\":false,\"userName\":\"admin\",\"password\":\"Admin12345\"}]";
            String args = "{\"deviceDto\":" + JsonParser.parseString("\"" + devices.replace("\"", "\\\"") + "\"")
                    + ",\"routePrefix\":\"/osd\",\"isNeedLogout\":false}";
            PageRouter.openPageByUrl(start.get(), "cohub://nativePage/nativeQuickOSDConfigPreviewPage",
                    AppStart.params("extraArgJsonStr", args));
            Intent page = AppStart.nextStartedActivity();
            assertEquals(OsdMainActivity.class.getName(), page.getComponent().getClassName());

            OsdMainActivity osd = Robolectric.buildActivity(OsdMainActivity.class, page).setup().get();
            waitFor(() -> shown(osd, OsdHomePreviewFragment.class) != null);
            OsdPageQuickOsdHomeBinding home = OsdPageQuickOsdHomeBinding.bind(shown(osd, OsdHomePreviewFragment.class).requireView());
            // the handed device is logged in: the home offers to configure it
            waitFor(() -> home.buttonConfigAll.isEnabled());
            home.buttonConfigAll.performClick();

            waitFor(() -> shown(osd, OsdConfigFragment.class) != null);
            OsdPageQuickOsdConfigBinding config = OsdPageQuickOsdConfigBinding.bind(shown(osd, OsdConfigFragment.class).requireView());
            CheckBox time = config.layoutOsdTime.getChildAt(0).findViewById(R.id.cb_osd_control);
            assertFalse(time.isChecked());
            time.performClick();
            config.buttonConfigAll.performClick();

            String saved = osd.getString(R.string.common_save_success);
            waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
            AV_CFG_VideoWidget widget = (AV_CFG_VideoWidget) DeviceConfigs.set.get(handle + "/VideoWidget/0");
            assertNotNull(DeviceConfigs.set.keySet().toString(), widget);
            assertTrue(widget.stuTimeTitle.bEncodeBlend);

            // the detail page: the config tab of the one device, its config read from the device
            Dialog before = ShadowDialog.getLatestDialog();
            PageRouter.openPageByUrl(start.get(), "cohub://nativePage/nativeQuickOSDConfigDetailPage",
                    AppStart.params("extraArgJsonStr", args));
            OsdConfigDetailActivity detail = Robolectric.buildActivity(OsdConfigDetailActivity.class, AppStart.nextStartedActivity()).setup().get();
            Fragment tab = detail.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof OsdConfigFragment && f.isResumed()).findFirst().orElse(null);
            assertNotNull(tab);
            assertEquals("cam", OsdPageQuickOsdConfigBinding.bind(tab.requireView()).osdConfigTitleBar.tvTitle.getText().toString());
            waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
            // the save above gave the device a 24-hour time format (HH): the page names it so
            TextView hours = OsdPageQuickOsdConfigBinding.bind(tab.requireView()).layoutOsdTime.getChildAt(2).findViewById(R.id.tv_osd_select);
            assertEquals(detail.getString(R.string.csk_string_recording_24), hours.getText().toString());
        }
    }

    /** The fragment of that type that the page shows (in its navigation host), else null. */
    private static Fragment shown(OsdMainActivity osd, Class<? extends Fragment> type) {
        for (Fragment host : osd.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) return f;
            }
        }
        return null;
    }

    /** Lets the program (main looper and its own threads) run until the condition holds (AppStart.await's bound). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(AppStart.await(condition));
    }

    /**
     * What the device gets: each config that the device SDK sets on a login (handle/name/channel),
     * as the caller packed it; the SDK stand-in answers as it does.
     */
    @Implements(INetSDK.class)
    public static class DeviceConfigs {
        static final Map<String, Object> set = new ConcurrentHashMap<>();
        private static final Map<String, Object> packed = new ConcurrentHashMap<>();

        @Implementation
        protected static boolean PacketData(String name, Object config, char[] buffer, int size) {
            packed.put(name, config);
            return reflector(SDK.class).PacketData(name, config, buffer, size);
        }

        @Implementation
        protected static boolean SetNewDevConfig(long handle, String name, int channel, char[] buffer, int size,
                                                 Integer restart, Integer error, int waitTime) {
            boolean ok = reflector(SDK.class).SetNewDevConfig(handle, name, channel, buffer, size, restart, error, waitTime);
            if (ok && packed.containsKey(name)) set.put(handle + "/" + name + "/" + channel, packed.get(name));
            return ok;
        }

        @ForType(INetSDK.class)
        interface SDK {
            @Static @Direct boolean PacketData(String name, Object config, char[] buffer, int size);
            @Static @Direct boolean SetNewDevConfig(long handle, String name, int channel, char[] buffer, int size,
                                                    Integer restart, Integer error, int waitTime);
        }
    }
}
