package com.zalletia.event.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mm.android.sassmodule.okhttp.ApiClient;
import com.mm.android.sassmodule.repo.SiteManager;
import com.talberel.android.localfile.LocalFileHelper;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The sign-in as the Dart side reports it runs the sync to its end: the open SDK's client is set
 * up (its native calls are the host's stand-in), the cloud client is aimed at the host of the
 * start's settings (this machine), the media folders are the user's and the user's site database
 * is open.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSyncTest {

    @Test
    public void signInRunsTheSyncToItsEnd() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();

            assertEquals("http://127.0.0.1:8087/gateway/", ApiClient.getInstance().getBaseUrl());
            assertEquals("http://127.0.0.1:8087/gateway/", ApiClient.getInstance().getDosBaseUrl());
            assertTrue(LocalFileHelper.Companion.getInstance().getPhotoInfo(0, 40).isEmpty());
            // Before the sync opens the site database, a lookup throws "mNativeBaseDBHelper not init".
            assertNull(SiteManager.getInstance().getSiteById("no such site"));
        }
    }
}
