/*
 * Opens PlayDevice through PageRouter from the started main screen and builds the PlayActivity
 * that the router's intent asks for. It then turns that activity to landscape and taps record, as
 * a user would. The fragment's views are looked up before the turn and checked after it, so the
 * test holds only while the activity keeps its views across the configuration change.
 */
package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import resources5.StringRes2;
import resources5.ViewIds;

/**
 * The record button of the live view's landscape bar, on PlayDevice opened as the Dart side opens
 * it: turned to landscape, the bar shows; a tap on the played stream asks the player to record,
 * which starts the recording (and its thumbnail), and the screen tells the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewRecordTest {

    @Test
    public void recordTapInLandscapeReachesThePlayerAndTellsTheResult() throws InterruptedException {
        // Closed by try-with-resources, so the main screen is torn down even when an assertion
        // fails.
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice",
                    AppStart.params("deviceId", "CAM1", "playMode", 0));
            // The router only starts an activity, so the intent is taken here and built by hand
            // below.
            Intent intent = AppStart.nextStartedActivity();
            ActivityController<PlayActivity> playController = Robolectric.buildActivity(PlayActivity.class, intent).setup();
            PlayActivity play = playController.get();
            // Moves the main looper's clock on by 2 seconds, so that work the screen posts with a
            // delay has run before the fragment is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PreviewFragment preview = (PreviewFragment) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            View landControls = preview.getView().findViewById(ViewIds.land_control_container);
            View landBar = preview.getView().findViewById(ViewIds.bottom_control_hor);

            // Resource lookups now take landscape qualifiers, and the configuration passed below
            // says landscape too, so the two agree.
            RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = new Configuration(play.getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            playController.configurationChange(landscape);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, landControls.getVisibility());
            assertEquals(View.VISIBLE, landBar.getVisibility());

            // Clears earlier toasts, so the latest one can only come from the tap.
            ShadowToast.reset();
            // performClick returns true only when the button has a click listener.
            assertTrue(landBar.findViewById(ViewIds.idUpperY1).performClick());
            // Runs what the tap posted, without moving the clock.
            ShadowLooper.idleMainLooper();
            assertEquals(play.getString(StringRes2.recordSuccessTip), ShadowToast.getTextOfLatestToast());
        }
    }
}
