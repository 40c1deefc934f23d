/*
 * Opens the device-add provider's search page from a resumed MainActivity and builds the search
 * activity from the captured intent. It then checks the signed-in layout. Finally it taps the scan
 * entry and follows the resulting intent into AddDeviceActivity, expecting its first step to be
 * the scan fragment.
 */
package com.ralrevel.add_device.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cloud.standin.CloudStandIn;

import com.fendarel.RouterProviders;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_scan.AddScanFragmentV2;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The other add flow's search page, as the device-add provider opens it for a site: signed in, it
 * shows its scan area, and its entry for a new device opens the add page for a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMainPageTest {

    @Test
    public void theSearchPagesNewDeviceEntryOpensTheAddPage() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AddFlow.signIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            MainActivity main = start.get();
            // Registered on the registry with an explicit key, because registerForActivityResult
            // throws on an activity that is already past CREATED; the route needs a launcher but
            // its result is ignored.
            ActivityResultLauncher<Intent> launcher = main.getActivityResultRegistry()
                    .register("search", new ActivityResultContracts.StartActivityForResult(), result -> { });
            RouterProviders.factory.getDeviceAdd().goDevAddSearchPage(main, "S1", launcher, null);
            // The provider starts the page through main, so that activity's shadow captures the
            // intent and no waiting is needed here.
            Intent intent = shadowOf(main).getNextStartedActivity();
            SmbSearchMainActivity page = Robolectric.buildActivity(SmbSearchMainActivity.class, intent).setup().get();
            AddFlow.settle(500);
            // Signed in, the scan area shows and the not-logged-in panel is gone.
            assertEquals(View.VISIBLE, page.findViewById(R.id.layoutScan).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.layoutNotLoggedIn).getVisibility());

            page.findViewById(R.id.clScanEntry).performClick();
            Intent next = AppStart.nextStartedActivity();
            assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(AddFlow.step(AddFlow.open(next).get()) instanceof AddScanFragmentV2);
        } finally {
            // Runs whether or not an assertion fails.
            CloudStandIn.stop();
        }
    }
}
