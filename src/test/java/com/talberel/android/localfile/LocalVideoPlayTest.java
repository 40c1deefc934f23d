package com.talberel.android.localfile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.mm.android.playphone.pfile.FilePlayActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import java.io.File;
import java.util.List;

import localfile.preview.PreviewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A video that the user taps on the local files screen plays in the file player. (A class of its
 * own: the program starts once per test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayTest {

    @Test
    public void aTappedVideoPlaysThatFile() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();
            // The user's folder is named after the e-mail address, so its name holds a dot.
            File movies = new File(controller.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "user@example.com/" + LocalMediaType.VIDEO.getSubDirName());
            movies.mkdirs();
            File clip = new File(movies, "clip.mp4");
            clip.createNewFile();

            // As the screen's list hands the tapped item to the app's media listener.
            List<PreviewItem> videos = LocalMediaType.VIDEO.getMediaInfos(0);
            LocalFileHelper.getInstance().getActionListener().videoView(0, videos.get(0), List.of(clip.getPath()));
            Intent play = AppStart.nextStartedActivity();
            assertEquals(FilePlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(clip.getPath(), play.getStringExtra("fileName"));
        }
    }
}
