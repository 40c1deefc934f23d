package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.aimotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;


import com.company.NetSDK.StandInDevices;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.chb.playmodule.views.ChooseAreaFrameLayout;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prirodex.PageRouter;
import io.flutter.plugin.common.EventChannel;
import resources.Ids;
import resources.StringRes2;

/**
 * The LAN config tool's AI motion area page as the Dart side reaches it: it logs in to a searched
 * device through the net-device API's login, then opens the page (a cohub native page) with that
 * login handle; the page reads the device's smart motion regions through the device SDK on that
 * handle, and an area that the user adds is saved back to the device, after which the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AIMotionAreaPageTest {

    @Test
    public void thePageOpensOnTheLoggedInDeviceAndSavesAnAddedArea() throws Exception {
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
            AppStart.await(() -> !events.isEmpty());
            JsonObject answer = JsonParser.parseString((String) events.get(0)).getAsJsonObject();
            assertTrue(answer.toString(), answer.get("success").getAsBoolean());
            String handle = answer.getAsJsonObject("data").get("loginHandle").getAsString();

            String device = "{\"loginHandle\":\"" + handle + "\",\"deviceIp\":\"192.168.1.40\",\"port\":37777,"
                    + "\"deviceSubnetMask\":\"255.255.255.0\",\"deviceGateway\":\"192.168.1.1\","
                    + "\"deviceMac\":\"aa:bb:cc:00:00:40\",\"deviceSn\":\"SN0040\",\"deviceClass\":\"IPC\",\"deviceName\":\"cam\","
                    + "\"userName\":\"admin\",\"password\":\"Admin12345\",\"channelNum\":1,\"channelId\":0}";
            PageRouter.openPageByUrl(start.get(), "cohub://nativePage/lan_config_tool_ai_detection_area_page",
                    AppStart.params("extraArgJsonStr", device));
            Intent page = AppStart.nextStartedActivity();
            assertEquals(AIJalviTecAreaActivity.class.getName(), page.getComponent().getClassName());

            Dialog before = ShadowDialog.getLatestDialog();
            AIJalviTecAreaActivity area = Robolectric.buildActivity(AIJalviTecAreaActivity.class, page).setup().get();
            // once the preview plays, the regions are read while the loading dialog shows
            AppStart.await(() -> ShadowDialog.getLatestDialog() != before);
            AppStart.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // an added area that the user discards goes, and the areas read from the device come back
            AppStart.idle();
            ChooseAreaFrameLayout frame = area.findViewById(Ids.motion_area);
            int stored = frame.getShowingViewSize();
            area.findViewById(Ids.btn_add).performClick();
            area.findViewById(Ids.btnCancel).performClick();
            AppStart.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
            AppStart.idle();
            assertEquals(stored, frame.getShowingViewSize());
            assertFalse("nothing is left to save", area.findViewById(Ids.tv_save).isEnabled());
            // the user adds an area and saves: the config read from the device goes back with it
            area.findViewById(Ids.btn_add).performClick();
            area.findViewById(Ids.tv_save).performClick();
            String saved = area.getString(StringRes2.SAVE_SUCCEEDED), failed = area.getString(StringRes2.SAVE_FAILED);
            AppStart.await(() -> saved.equals(ShadowToast.getTextOfLatestToast())
                    || failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(saved, ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(area.isFinishing());
        }
    }
}
