package com.zalletia.frame.ui.update.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.prirodex.PageRouter;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Dart side's versionUpdate page: the upgrade screen shows the versions and what is new. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionUpgradeActivityTest {

    @Test
    public void versionUpdateShowsTheVersions() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/versionUpdate", AppStart.params(
                    "current_version", "2.560.10", "latest_version", "2.561.0",
                    "upgrade_content", "Faster live view", "download_url", "http://localhost/app.apk"));
            Intent intent = AppStart.nextStartedActivity();
            AppVersionUpgradeActivity page = Robolectric.buildActivity(AppVersionUpgradeActivity.class, intent).setup().get();
            assertEquals("2.560.10", ((TextView) page.findViewById(R.id.txt_current_ver)).getText().toString());
            assertEquals("2.561.0", ((TextView) page.findViewById(R.id.txt_latest_ver)).getText().toString());
            assertEquals("Faster live view", ((TextView) page.findViewById(R.id.txt_version_desp)).getText().toString());
        }
    }
}
