package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import com.company.NetSDK.StandInDevices;
import com.mm.android.care.common.dmss.AppDefine;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;

import app.ids.IdRes2;

/**
 * The LAN preview: the Dart side logs a searched camera in (preNativePlay on lan_config_preview),
 * then asks for the native preview (jump2NativePreviewPage), which opens the play module's play
 * screen in preview, with a single window on the camera's one channel. The screen is built from
 * that intent and shows its play window: one window in the page, bound to the logged-in camera's
 * channel, with the play SDK stand-in's player window handed to it, which is asked for the camera's
 * stream and reports it begun.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewPlayTest {

    @Test
    public void theNativePreviewOpensThePlayScreenOnTheLoggedInCamera() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = openPreview().get();
            PlayWindow window = find(screen.getWindow().getDecorView(), PlayWindow.class);
            assertNotNull("the play screen shows a play window", window);
            assertEquals(1, window.getPlayerWindowInfoListInCurrentPage().size());
            PlayerWindowInfo shown = window.getPlayerWindowInfo(0);
            assertNotNull("the window is bound to the renderer's player window", shown.getPlayer());
            DirectRTCamera camera = (DirectRTCamera) shown.getCamera();
            assertEquals(0, camera.getChannelId());
            assertTrue(camera.getDeviceSN(), "127.0.0.1".equals(camera.getDeviceSN()) || "SN0003".equals(camera.getDeviceSN()));

            // The window asks the renderer for the camera's stream; the renderer's report of it begun
            // makes the window's stream played.
            AppStart.await(shown::isPlayed);
            assertTrue("the window asked for the camera's stream", shown.isPlaying());
            assertTrue("the renderer's begun stream reached the window", shown.isPlayed());
        }
    }

    /**
     * The sound button of the landscape bar: a tap on the played stream turns the window's sound on
     * (the button shows it on), a second tap turns it off.
     */
    @Test
    public void theSoundButtonTurnsThePlayedStreamsSoundOnAndOff() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            ActivityController<PlayActivity> screen = openPreview();
            PlayerWindowInfo shown = find(screen.get().getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            screen.configurationChange(landscape);
            AppStart.idle();
            View sound = find(screen.get().getWindow().getDecorView(), PlayBottomControlViewHorNew.class).findViewById(IdRes2.audio_btn);

            assertTrue(sound.performClick());
            assertTrue("the window's sound is on", shown.isOpenAudio());
            assertTrue(sound.isSelected());

            assertTrue(sound.performClick());
            assertFalse("the window's sound is off", shown.isOpenAudio());
            assertFalse(sound.isSelected());
        }
    }

    /**
     * The playback tab (the container's second tab): its query of the day's records asks the camera for the logged-in
     * user's replay right on the channel, which the camera's own user holds, and lists the camera's recording of the day.
     */
    @Test
    public void thePlaybackTabListsTheCamerasRecordingOfTheDay() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            // The phone is on the camera's LAN by Wi-Fi (on a mobile network the playback asks first).
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            ActivityController<PlayActivity> screen = openPreview();
            String day = LocalDate.now().toString();
            StandInDevices.tellRecords("SN0003", "ch=0 starttime=" + day + "T01:00:00 endtime=" + day + "T01:05:00"
                    + " filename=/mnt/sd/0.dav size=2048");
            TabLayout tabs = find(screen.get().getWindow().getDecorView(), TabLayout.class);
            assertTrue(tabs.getTabAt(1).getCustomView().performClick());
            AppStart.idle();
            PlaybackFragment playback = fragment(screen.get().getSupportFragmentManager(), PlaybackFragment.class);
            assertNotNull("the playback tab shows the playback page", playback);
            AppStart.await(() -> playback.getRecordFileInfos() != null && !playback.getRecordFileInfos().isEmpty());
            assertEquals(1, playback.getRecordFileInfos().size());
            RecordFileInfoV1 file = playback.getRecordFileInfos().get(0);
            assertEquals("/mnt/sd/0.dav", new String(file.filename).trim());
            assertEquals(1, file.starttime.dwHour);
        }
    }

    /** The first fragment of that type among the manager's fragments and theirs, depth first. */
    static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T found = fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The opening of the LAN preview's tests, after the start: the searched camera is on the network
     * (the device SDK stand-in is told of it), the Dart side logs it in and asks for the native
     * preview; the play screen is built from the intent that it starts, and its controller is back
     * once its window is bound to a player window.
     */
    static ActivityController<PlayActivity> openPreview() {
        StandInDevices.tell("szSerialNo=SN0003 szIP=127.0.0.1 szMac=aa:bb:cc:dd:ee:03 szDeviceType=IPC"
                + " nPort=37777 byInitStatus=2 szUserName=admin szPassWord=pass1234 iIPVersion=4 wVideoInputCh=1");
        String device = "{\"ip\":\"127.0.0.1\",\"port\":37777,\"username\":\"admin\",\"password\":\"pass1234\","
                + "\"deviceMac\":\"aa:bb:cc:dd:ee:03\",\"deviceSn\":\"SN0003\",\"deviceType\":\"IPC\","
                + "\"deviceName\":\"Gate camera\",\"totalChannelCount\":1,\"channelId\":0}";
        AppStart.Answer login = new AppStart.Answer();
        AppStart.callDart("lan_config_preview", "preNativePlay", AppStart.params("previewArgJsonStr", device), login);
        AppStart.await(() -> login.value != null);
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

        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class, play).setup();
        AppStart.await(() -> {
            PlayWindow window = find(screen.get().getWindow().getDecorView(), PlayWindow.class);
            return window != null && window.getPlayerWindowInfo(0) != null && window.getPlayerWindowInfo(0).getPlayer() != null;
        });
        return screen;
    }

    /** The screen's first view of that type, depth first. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
