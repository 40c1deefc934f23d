package com.mm.android.playphone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mm.android.playmodule.base.PlayActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.prirodex.PageRouter;
import cloud.standin.CloudStandIn;
import resources5.ViewIds;

/**
 * The play screen's playback bar: opened on a camera, it asks for the day's records (the cloud relays
 * the query to the device) and draws them on the time ruler, whose "no record" note then hides.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackDayTest {

    @Test
    public void theTimeRulerShowsTheRecordsOfTheDay() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            // from yesterday to tomorrow, so that it lies in the day asked whatever the device's time zone
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            long now = System.currentTimeMillis();
            String yesterday = day.format(new Date(now - 86_400_000L)), tomorrow = day.format(new Date(now + 86_400_000L));
            CloudStandIn.start().hold("record", "CAM1/0/1", new JSONObject().put("deviceId", "CAM1")
                    .put("channelID", "0").put("recordId", "1").put("type", "All").put("fileLength", "1024")
                    .put("beginTime", yesterday + " 00:00:00").put("endTime", tomorrow + " 23:59:00"));

            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice", AppStart.params("deviceId", "CAM1", "playMode", 0));
            Intent intent = AppStart.nextStartedActivity();
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
            Fragment preview = play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            View noRecord = preview.getView().findViewById(ViewIds.noRecordLayout);
            // the query runs on a thread of its own and answers through the main looper
            AppStart.await(10_000, () -> noRecord.getVisibility() == View.GONE);
            assertEquals(View.GONE, noRecord.getVisibility());
        }
    }
}
