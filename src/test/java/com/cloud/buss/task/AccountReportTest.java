package com.cloud.buss.task;

import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The device cloud's client after the sign-in: the sign-in sets the network (the device cloud's
 * client speaks TLS to the cloud host), and the account report that the device list sync sends after
 * a refreshed list reaches the cloud over TLS, trusting the cloud's certificate through the JVM's
 * trust store setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountReportTest {

    @Test
    public void theAccountReportReachesTheCloudOverTls() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                DimouReportHelper.dimoutAccountReportDeviceList(1, Collections.singletonList("IPC-C1"));
                assertTrue(cloud.requests().toString(), cloud.requests().contains("/gateway/us/app/v1/no-auth/account/report"));
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
