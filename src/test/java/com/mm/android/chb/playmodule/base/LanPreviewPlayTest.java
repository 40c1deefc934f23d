package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.care.common.dmss.AppDefine;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The LAN preview: the Dart side logs a searched camera in (preNativePlay on lan_config_preview),
 * then asks for the native preview (jump2NativePreviewPage), which opens the play module's play
 * screen in preview, with a single window on the camera's one channel.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewPlayTest {

    @Test
    public void theNativePreviewOpensThePlayScreenOnTheLoggedInCamera() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            String device = "{\"ip\":\"127.0.0.1\",\"port\":37777,\"username\":\"admin\",\"password\":\"pass1234\","
                    + "\"deviceMac\":\"aa:bb:cc:dd:ee:03\",\"deviceSn\":\"SN0003\",\"deviceType\":\"IPC\","
                    + "\"deviceName\":\"Gate camera\",\"totalChannelCount\":1,\"channelId\":0}";
            AppStart.Answer login = new AppStart.Answer();
            AppStart.callDart("lan_config_preview", "preNativePlay", AppStart.params("previewArgJsonStr", device), login);
            for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && login.value == null; ) {
                Thread.sleep(10);
                AppStart.idle();
            }
            assertEquals(Boolean.TRUE, login.value);

            AppStart.Answer jump = new AppStart.Answer();
            AppStart.callDart("lan_config_preview", "jump2NativePreviewPage", null, jump);
            assertEquals(Boolean.TRUE, jump.value);
            Intent play = AppStart.nextStartedActivity();
            assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(AppDefine.PlayType.preview.ordinal(), play.getIntExtra("play_type", -1));
            Bundle param = play.getBundleExtra("play_param");
            assertTrue(param.getBoolean("play_with_single_window"));
            assertEquals(1, param.getIntegerArrayList("gIds").size());
        }
    }
}
