/*
 * Opens three routes in turn on the same MainActivity and checks the fragment that each play
 * screen hosts. The open helper routes through PageRouter, builds PlayActivity from the captured
 * intent, advances the main looper two seconds and returns the fragment in fragmentContainer;
 * playWindow then finds the PlayWindow in that fragment's views. NVR1 should give a
 * PreviewFragment with windows for channels 0 and 1 only, PlayChannel a single id in a single
 * window, and VTO1 a DoorPreviewFragment with one id.
 */
package com.mm.android.playphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import resources5.ViewIds;

/**
 * The play screen as the Dart side opens it through PageRouter.openPageByUrl (PlayDevice,
 * PlayChannel, PlayVtoDevice), on devices stored as the cloud sync stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    /**
     * Fails at once if the route started anything other than PlayActivity; returns null when no
     * fragment sits in fragmentContainer.
     */
    private static Fragment open(MainActivity activity, String page, Object... params) {
        PageRouter.openPageByUrl(activity, "ecloud://nativePage/" + page, AppStart.params(params));
        Intent intent = AppStart.nextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // the presenter plays the requested channels a moment after the windows are laid out
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /**
     * Depth-first: returns view itself if it is a PlayWindow, else the first one found among its
     * descendants in child order, or null.
     */
    private static PlayWindow playWindow(View view) {
        if (view instanceof PlayWindow) return (PlayWindow) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PlayWindow found = playWindow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void playDeviceChannelAndDoorOpenThePlayScreenWithAWindowPerChannel() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            MainActivity activity = controller.get();

            Fragment recorder = open(activity, "PlayDevice", "deviceId", "NVR1", "playMode", 0);
            assertTrue(recorder instanceof PreviewFragment);
            ArrayList<Integer> ids = recorder.getArguments().getIntegerArrayList("gIds");
            assertEquals(2, ids.size());
            PlayWindow windows = playWindow(recorder.getView());
            assertTrue(windows.isCameraExist(0) && windows.isCameraExist(1));
            // Window 2 being empty shows the windows match NVR1's two stored channels and no more.
            assertTrue(!windows.isCameraExist(2));

            // Channel 1 is Yard, so gIds holds exactly that one channel.
            Fragment channel = open(activity, "PlayChannel", "deviceId", "NVR1", "channelId", "1");
            assertEquals(1, channel.getArguments().getIntegerArrayList("gIds").size());
            assertTrue(channel.getArguments().getBoolean("play_with_single_window"));

            // VTO1 is stored with catalog VTO, and its route hosts the door fragment in place of
            // PreviewFragment.
            Fragment door = open(activity, "PlayVtoDevice", "deviceId", "VTO1");
            assertTrue(door instanceof DoorPreviewFragment);
            assertEquals(1, door.getArguments().getIntegerArrayList("gIds").size());
        }
    }
}
