package com.ralrevel.add_device.ui.nvr;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cloud.standin.CloudStandIn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendarel.RouterProviders;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo;
import com.ralrevel.add_device.ui.nvr.search.SmbNormalChannelSearchFragment;
import com.ralrevel.add_device.ui.nvr.setting.SmbNvrChannelListActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A recorder's channels, as its settings' channel entry opens them (the device-add provider's
 * goNvrChannelManagerPage): add channel, the LAN search of the recorder's network, select all, bind.
 */
@RunWith(RobolectricTestRunner.class)
public class NvrChannelBindTest {

    private static Fragment page(SmbAddChannelActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.zalletia.R.id.fragment_container);
    }

    private static RecyclerView list(SmbAddChannelActivity activity, int id) {
        return page(activity).getView().findViewById(id);
    }

    /** The bind page shows its bottom bar once every selected channel's bind has ended. */
    private static boolean bindFinished(SmbAddChannelActivity activity) {
        return page(activity) instanceof SmbChannelBindFragment
                && page(activity).getView().findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE;
    }

    /** Lets the flow's clock and its own threads (the search runs in real time) run until the list has rows. */
    private static void awaitRows(SmbAddChannelActivity activity, int id) {
        AddFlow.await(() -> {
            RecyclerView rows = page(activity) == null || page(activity).getView() == null ? null : list(activity, id);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        }, 15_000);
    }

    @Test
    public void theCameraFoundOnTheNetworkIsBoundToTheRecorder() throws Exception {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AddFlow.signIn();
            AddFlow.joinWifi("HomeNet");
            RouterProviders.factory.getDeviceAdd().goNvrChannelManagerPage(start.get(), RECORDER, "Recorder", 0,
                    "admin", "Admin12345", "[]", 4, false, false, false);
            SmbNvrChannelListActivity channels = Robolectric.buildActivity(SmbNvrChannelListActivity.class,
                    AddFlow.awaitStarted(SmbNvrChannelListActivity.class, 2000)).setup().get();
            settle(1000);
            channels.findViewById(R.id.btnAddChannel).performClick();
            SmbAddChannelActivity adding = Robolectric.buildActivity(SmbAddChannelActivity.class,
                    AddFlow.awaitStarted(SmbAddChannelActivity.class, 2000, channels)).setup().get();
            settle(500);

            // The recorder's LAN search lists the camera (the recorder itself is no channel).
            awaitRows(adding, R.id.rvChannel);
            Fragment search = adding.getSupportFragmentManager().findFragmentById(com.zalletia.R.id.fragment_container);
            assertTrue(search instanceof SmbNormalChannelSearchFragment);
            BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) list(adding, R.id.rvChannel).getAdapter();
            assertEquals(1, found.getItemCount());
            assertEquals(CAMERA, ((NvrChannelSearchInfo) found.getItem(0)).getSn());

            View page = search.getView();
            page.findViewById(R.id.tvSelectAll).performClick();
            settle(500);
            page.findViewById(R.id.tvBind).performClick();

            // The cloud has the recorder add the camera on its next free channel and then reports
            // that channel bound: the bind page shows it bound and the bind finished.
            assertTrue(AddFlow.await(() -> bindFinished(adding), 15_000));
            assertTrue(CloudStandIn.start().requests().contains("/gateway/smbdevice/addChannel"));
            NvrChannelSearchInfo bound = (NvrChannelSearchInfo) ((com.chad.library.adapter.base2.BaseQuickAdapter<?, ?>)
                    list(adding, R.id.rvChannel).getAdapter()).getItem(0);
            assertEquals(CAMERA, bound.getSn());
            assertTrue(bound.isBindSuccess());
        } finally {
            CloudStandIn.stop();
        }
    }
}
