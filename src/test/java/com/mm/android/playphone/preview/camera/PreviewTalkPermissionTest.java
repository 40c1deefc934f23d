package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.care.common.R;
import com.mm.android.care.common.dialog.CommonAlertDialog;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import res.StringRes;
import resources5.ViewIds;

/**
 * The talk button of the live view without the microphone allowed: the tap asks for it first (the
 * app's own prompt) and starts no talk. (A class of its own, so that it runs in a JVM of its own:
 * beside the talk test in one JVM, the app's singletons carried one test's state into the other.)
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTalkPermissionTest {

    @Test
    public void talkTapWithoutTheMicrophoneAsksForItAndStartsNothing() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice",
                    AppStart.params("deviceId", "CAM1", "playMode", 0));
            Intent intent = AppStart.nextStartedActivity();
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PreviewFragment preview = (PreviewFragment) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            View talk = preview.getView().findViewById(ViewIds.topTalkButton);

            assertTrue(talk.performClick());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CommonAlertDialog);
            assertEquals(String.format(play.getString(StringRes.recordPermissionTip), UIUtils.getAppName(play.getApplicationContext())),
                    ((TextView) dialog.findViewById(R.id.common_alertdialog_msg)).getText().toString());
            assertFalse(talk.isSelected());
        }
    }
}
