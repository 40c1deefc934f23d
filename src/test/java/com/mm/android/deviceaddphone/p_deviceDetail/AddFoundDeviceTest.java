/*
 * Covers the details step of the recorder that the LAN search finds. detailsOfTheRecorder waits
 * for its serial in the search list, clicks its row, answers the site request with code "0" and
 * types a name. The test first sends a wrong password, which must be refused while the step stays
 * on screen. It then sends the recorder's own password, after which the screen finishes and
 * DeviceManager knows the serial.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static com.mm.android.deviceaddphone.AddFlow.view;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.dialog.CommonAlertDialog;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_onlinesearch.LanSearchTest;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The details step of a device that the LAN search found: adding it with its account. */
@RunWith(RobolectricTestRunner.class)
public class AddFoundDeviceTest {

    private static AddDeviceActivity detailsOfTheRecorder(ActivityController<AddDeviceActivity> screen) {
        AddDeviceActivity activity = screen.get();
        ListView list = view(activity, R.id.search_list);
        // The search runs on the flow's own threads, so the list is polled for up to 6000 ms of
        // the flow's clock.
        assertTrue(AddFlow.await(() -> LanSearchTest.found(list).contains(RECORDER), 6000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row whose serial is the recorder's is clicked, so a duplicate row would be
            // clicked twice.
            if (RECORDER.equals(((DeviceSearchInfo) list.getAdapter().getItem(i)).getSn())) list.performItemClick(null, i, 0);
        }
        AddFlow.pickSite("0");
        assertTrue(AddFlow.awaitStep(activity, DeviceDetailFragment.class, 2000) instanceof DeviceDetailFragment);
        type(activity, R.id.device_name_edit, "Recorder");
        return activity;
    }

    @Test
    public void theRecorderRefusesAWrongPasswordAndIsAddedWithItsOwn() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = LanSearchTest.lanSearch(start)) {
            AddDeviceActivity activity = detailsOfTheRecorder(screen);
            type(activity, R.id.password_edit, "Wrong12345");
            // Clearing the toasts means a toast found by the await below comes from this tap.
            ShadowToast.reset();
            tap(activity, R.id.title_right_text, 500);
            // The device's refusal is told in a dialog or a toast.
            assertTrue(AddFlow.await(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog
                    || ShadowToast.getLatestToast() != null, 5000));
            assertFalse(activity.isFinishing());
            assertTrue(step(activity) instanceof DeviceDetailFragment);

            // Admin12345 is the password that tellDevices gave the recorder. Success shows as the
            // activity finishing and the serial being stored in DeviceManager.
            type(activity, R.id.password_edit, "Admin12345");
            tap(activity, R.id.title_right_text, 500);
            assertTrue(AddFlow.await(activity::isFinishing, 5000));
            assertTrue(DeviceManager.instance().isDevExistBySN(RECORDER));
        }
    }
}
