package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.event3.ActionEvent;

/**
 * The talk item of the LAN preview's operation bar: the screen asks the camera (through the device
 * SDK) for its audio input and output channels; the device SDK stand-in reports none, so once the
 * stream plays the snapshot and record items are enabled and the talk item is not, and a tap on it
 * asks for no talk.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewTalkTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(ActionEvent event) {
        events.add(event.getCode());
    }

    @Test
    public void aCameraWithoutAudioChannelsOffersNoTalk() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = LanPreviewPlayTest.openPreview().get();
            PlayerWindowInfo shown = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            PlayOperationView bar = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayOperationView.class);
            AppStart.await(() -> bar.findImageViewById(1).isEnabled() && !bar.findImageViewById(2).isEnabled());
            assertTrue(bar.findImageViewById(1).isEnabled());
            assertFalse(bar.findImageViewById(2).isEnabled());

            View talk = bar.findImageViewById(2);
            while (talk.getParent() != bar) talk = (View) talk.getParent();
            EventBus.getDefault().register(this);
            try {
                talk.performClick();
                AppStart.idle();
                assertFalse(events.contains(ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION));
            } finally {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
