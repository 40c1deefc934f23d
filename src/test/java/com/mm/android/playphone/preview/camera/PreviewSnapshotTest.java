package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import resources.StringRes2;
import resources5.ViewIds;

/**
 * The snapshot button of the live view, opened as the Dart side opens PlayDevice: once the player
 * reports the stream begun, a tap asks the player for a snapshot, which it saves as a picture in the
 * account's folder of the day (the renderer's stand-in draws a blank one); no failure is told.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewSnapshotTest {

    @Test
    public void snapshotTapOnAPlayedStreamSavesAPicture() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice",
                    AppStart.params("deviceId", "CAM1", "playMode", 0));
            Intent intent = AppStart.nextStartedActivity();
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
            // the presenter plays the channel a moment after the window is laid out; the player reports it begun
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PreviewFragment preview = (PreviewFragment) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);

            ShadowToast.reset();
            assertTrue(preview.getView().findViewById(ViewIds.topCaptureButton).performClick());
            ShadowLooper.idleMainLooper();
            assertNotEquals(play.getString(StringRes2.snapshot_failed), ShadowToast.getTextOfLatestToast());
            List<File> pictures = new ArrayList<>();
            collect(play.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), pictures);
            assertEquals(1, pictures.size());
            assertEquals("pic", pictures.get(0).getParentFile().getParentFile().getName());
            assertTrue(pictures.get(0).length() > 0);
        }
    }

    private static void collect(File folder, List<File> pictures) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) collect(file, pictures);
            else if (file.getName().endsWith(".jpg")) pictures.add(file);
        }
    }
}
