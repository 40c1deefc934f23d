package com.zalletia.event.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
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
 * up (its native calls are the host's stand-in), the cloud client gets the user's open SDK token
 * from the cloud that the start's settings name (this machine), the media folders are the user's
 * and the user's site database is open.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSyncTest {

    @Test
    public void signInRunsTheSyncToItsEnd() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            AppStart.signIn();

            // The sync asks the cloud for the user's open SDK token (on a worker thread) and keeps it.
            String token = null;
            for (int i = 0; i < 500 && (token == null || token.equals("lctoken")); i++) {
                Thread.sleep(10);
                AppStart.idle();
                token = ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken();
            }
            assertTrue(cloud.requests().contains("/gateway/device/lorreno/getToken"));
            assertEquals(cloud.held("user", "token").getString("token"), token);
            assertTrue(LocalFileHelper.Companion.getInstance().getPhotoInfo(0, 40).isEmpty());
            // Before the sync opens the site database, a lookup throws "mNativeBaseDBHelper not init".
            assertNull(SiteManager.getInstance().getSiteById("no such site"));
        } finally {
            CloudStandIn.stop();
        }
    }
}
