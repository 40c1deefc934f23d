package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.mm.android.playphone.views.ptzmenu.collection.adapter.CollectListAdapter;
import com.mm.android.playphone.views.ptzmenu.collection.home.CollectionFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.event2.ActionEvent;
import app.prirodex.PageRouter;
import cloud.standin.CloudStandIn;
import resources5.ViewIds;

/**
 * The PTZ button of the live view, on PlayDevice opened as the Dart side opens it, for a camera
 * that the cloud lets this account configure: the screen asks the cloud for its permissions and
 * opens the PTZ window (it announces it), rather than the page that asks the owner for them; a tap
 * of its direction pad goes to the cloud, which relays it to the camera (the cloud stand-in holds
 * the channel's moves: up and the stop); the PTZ window of a channel with presets shows its
 * favourite control, whose tap opens the preset list popup: its list shows no preset yet, and its add
 * entry takes a snapshot of the view and asks for a name, which goes to the cloud with it; the list
 * then shows the preset, and the name, now taken, is refused by the cloud's check on a second add.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewPtzTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(ActionEvent event) {
        events.add(event.getCode());
    }

    @Test
    public void ptzTapOnAConfigurableCameraOpensThePtzWindowWhosePadMovesIt() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("devicePermissionVO",
                        new JSONObject().put("permissionTypeList", new JSONArray()
                                .put(new JSONObject().put("permissionType", "configure").put("remainTime", -1)))));
                PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice",
                        AppStart.params("deviceId", "CAM1", "playMode", 0));
                Intent intent = AppStart.nextStartedActivity();
                PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                PreviewFragment preview = (PreviewFragment) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
                EventBus.getDefault().register(this);

                assertTrue(preview.getView().findViewById(ViewIds.fullscreenButton).performClick());
                AppStart.await(10_000, () -> events.contains(ActionEvent.PTZ_WINDOW_OPENED));
                assertTrue(events.contains(ActionEvent.PTZ_WINDOW_OPENED));
                assertNull(Shadows.shadowOf(play).peekNextStartedActivity());

                assertTrue(preview.getView().findViewById(ViewIds.ivPtzUp).performClick());
                // the two go out on the play module's pool threads, in either order
                assertTrue("the cloud takes the move", AppStart.await(() -> moves(cloud).length() == 2));
                java.util.Set<String> operations = new java.util.HashSet<>();
                for (int i = 0; i < 2; i++) operations.add(moves(cloud).getJSONObject(i).getString("operation"));
                assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("0", "10")), operations);

                // the PTZ window shows its controls; its favourite control opens the preset list popup
                android.widget.PopupWindow ptz = Shadows.shadowOf(play.getApplication()).getLatestPopupWindow();
                assertTrue(ptz.isShowing());
                android.view.View favorite = ptz.getContentView().findViewById(ViewIds.favorite_layout);
                assertEquals("the camera's channel has presets", android.view.View.VISIBLE, favorite.getVisibility());
                assertTrue(favorite.performClick());
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                android.widget.PopupWindow list = Shadows.shadowOf(play.getApplication()).getLatestPopupWindow();
                assertTrue(list != ptz && list.isShowing());

                CollectionFragment presets = (CollectionFragment) play.getSupportFragmentManager()
                        .findFragmentById(ViewIds.collectionFragmentContainer);
                View content = presets.getView();
                assertTrue(AppStart.await(() -> content.findViewById(ViewIds.emptyLayout).getVisibility() == View.VISIBLE));
                assertTrue(content.findViewById(ViewIds.emptyView).performClick());
                Dialog add = ShadowDialog.getLatestDialog();
                ((EditText) add.findViewById(ViewIds.etContent)).setText("Gate");
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                assertTrue(add.findViewById(ViewIds.tvSure).performClick());
                assertTrue("the cloud holds the preset", AppStart.await(() -> cloud.held("preset", "CAM1/0/1") != null));
                assertEquals("Gate", cloud.held("preset", "CAM1/0/1").getString("name"));
                RecyclerView rows = content.findViewById(ViewIds.recyclerView);
                CollectListAdapter shown = (CollectListAdapter) rows.getAdapter();
                assertTrue("the list shows it after its add entry", AppStart.await(() -> rows.getVisibility() == View.VISIBLE
                        && shown.getDatas().size() == 2 && "Gate".equals(shown.getDatas().get(1).getName())));

                assertTrue(AppStart.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
                assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performClick());
                Dialog again = ShadowDialog.getLatestDialog();
                assertTrue(again != add);
                ((EditText) again.findViewById(ViewIds.etContent)).setText("Gate");
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                assertTrue("the name is taken", AppStart.await(() -> again.findViewById(ViewIds.errorTip).getVisibility() == View.VISIBLE));
                assertFalse(again.findViewById(ViewIds.tvSure).isEnabled());
            } finally {
                EventBus.getDefault().unregister(this);
                CloudStandIn.stop();
            }
        }
    }

    private static JSONArray moves(CloudStandIn cloud) {
        JSONObject ptz = cloud.held("ptz", "CAM1/0");
        return ptz == null ? new JSONArray() : ptz.optJSONArray("moves");
    }
}
