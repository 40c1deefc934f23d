/*
 * Drives the rename of a recorder channel end to end. StoredDevices.start stores NVR1 with
 * channels Gate and Yard, CloudStandIn is given the same device, and the play screen is opened
 * through PageRouter; the Gate row's action icon, its popup menu and the rename dialog are then
 * worked by hand. The two helpers find views that only exist after layout: recycler searches the
 * popup for its list, and row lays out the channel list before looking for a name. The test waits
 * for the new name to reach the list, then checks the cloud's held JSON and the ChannelDao entries
 * of both channels.
 */
package com.mm.android.playphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.playmodule.base.PlayActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import app.prirodex.PageRouter;
import resources5.ViewIds;

/**
 * Renaming a recorder's channel on the play screen: the channel list's "more" entry, "Rename",
 * a new name in the dialog; the cloud renames the channel and the channel store and the list follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRenameTest {

    @Test
    public void renamingAChannelRenamesItInTheCloudAndTheStoreFollows() throws Exception {
        try (ActivityController<MainActivity> app = StoredDevices.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                // The cloud is given NVR1 with the same two channels the store already holds, so
                // the rename finds channel 0 and the later read of channels[0] sees the new name.
                cloud.hold("device", "NVR1", new JSONObject().put("deviceId", "NVR1").put("name", "Recorder")
                        .put("siteId", "S1").put("deviceCatalog", "NVR").put("channels", new JSONArray()
                                .put(new JSONObject().put("channelId", "0").put("channelName", "Gate"))
                                .put(new JSONObject().put("channelId", "1").put("channelName", "Yard"))));
                PageRouter.openPageByUrl(app.get(), "ecloud://nativePage/PlayDevice", AppStart.params("deviceId", "NVR1", "playMode", 1));
                Intent intent = AppStart.nextStartedActivity();
                // The route's intent is captured by AppStart.nextStartedActivity rather than
                // launched, so the activity is built from it here.
                PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
                RecyclerView channels = play.findViewById(ViewIds.channel_list);
                // row returns null when no laid-out row is named Gate, and the next line would
                // then throw.
                View gate = row(channels, "Gate");
                gate.findViewById(ViewIds.channelActionIcon).performClick();

                // The popup's content is measured (at most 1080 by 1920) and laid out by hand so
                // that its RecyclerView has child rows to click; child 0 is taken as the Rename
                // entry.
                View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
                recycler(menu).getChildAt(0).performClick();
                // Runs queued main-looper work so the rename dialog exists before getLatestDialog
                // reads it.
                AppStart.idle();

                Dialog dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(ViewIds.renameNameInput)).setText("Garden");
                dialog.findViewById(ViewIds.renameConfirmButton).performClick();

                // Opened for the same user name that StoredDevices reads, getUsername(3), so this
                // reads the rows stored at start.
                ChannelDao store = ChannelDao.getInstance(play, ProviderManager.getAccountCustomProvider().getUsername(3));
                // the cloud, then the store (on a thread of the program), then the list (posted back)
                AppStart.await(10_000, () -> row(channels, "Garden") != null);
                assertEquals("Garden", store.getChannelBySNAndNum("NVR1", 0).getName());
                assertEquals("Garden", cloud.held("device", "NVR1").getJSONArray("channels").getJSONObject(0).getString("channelName"));
                // Channel 1 keeping Yard shows that only channel number 0 was renamed.
                assertEquals("Yard", store.getChannelBySNAndNum("NVR1", 1).getName());
                assertTrue(row(channels, "Garden") != null);
            } finally {
                // Stopped in finally so the cloud is stopped even when an assertion above fails.
                CloudStandIn.stop();
            }
        }
    }

    /**
     * Depth-first: returns view itself if it is a RecyclerView, else the first one found among its
     * descendants in child order, or null; a view that is not a ViewGroup ends the loop at once
     * through the loop condition.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Each call measures and lays out the list at exactly 1080 by 1920, so rows bound since the
     * last call are present, then returns the first child whose channelName text equals name, or
     * null. Only children that fit in that height are searched.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(ViewIds.channelName);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
