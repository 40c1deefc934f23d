package com.mm.android.care;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mm.android.sassmodule.DCloudService;
import com.mm.android.sassmodule.SassService;

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.common.CHBContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After the start, the cloud provider follows the current platform: 101 is the DCloud platform,
 * any other (100 for the countries that DCloud doesn't serve) the SaaS platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SaasProviderRouteTest {

    @Test
    public void currentPlatformSelectsTheCloudProvider() {
        Robolectric.setupContentProvider(CHBContextProvider.class);
        shadowOf(Looper.getMainLooper()).idle();

        ProviderManager.getAppProvider().setCurrentPlatform(101);
        assertTrue(ProviderManager.getSassProvider() instanceof DCloudService);
        ProviderManager.getAppProvider().setCurrentPlatform(100);
        assertTrue(ProviderManager.getSassProvider() instanceof SassService);
    }
}
