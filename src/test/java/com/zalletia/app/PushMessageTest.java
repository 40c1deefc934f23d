/*
 * Drives a push end to end inside Robolectric: a JSON push is wrapped in a RemoteMessage and
 * handed straight to the app's messaging service, the notification it posts is read back from the
 * shadow NotificationManager, and its content intent is launched. The first test then acts as the
 * Dart side, asks over the common plugin channel what the open left behind, and opens the playback
 * page with those values. The second checks that a push without a data object still shows its
 * text.
 */
package com.zalletia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.prirodex.PageRouter;

import com.google.firebase.messaging.RemoteMessage;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewActivity;
import com.zalletia.push.PretreatmentMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * A push that the push service hands the app's messaging service shows its notification; opening
 * it leaves the message for the Dart side, which opens the message's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void anAlarmPushShowsItsNotificationAndItsOpenReachesThePlaybackPage() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();
            MainActivity main = controller.get();

            // The message's own details sit as a JSON string (extraStr) inside data, so they
            // travel as text and are parsed again after the open.
            JSONObject extra = new JSONObject().put("userName", "user@example.com")
                    .put("deviceId", "SN1").put("channelId", "0").put("createTime", 1700000000000L);
            JSONObject data = new JSONObject().put("msgType", 1).put("msgDeviceId", "SN1").put("msgChannelId", "0")
                    .put("extraStr", extra.toString());
            JSONObject push = new JSONObject().put("title", "Motion").put("alert", new JSONObject().put("body", "Porch: motion detected"))
                    .put("data", data);
            Bundle bundle = new Bundle();
            // The whole push (title, alert and data) travels as one JSON string under
            // collapse_key, the only field the test gives the RemoteMessage.
            bundle.putString("collapse_key", push.toString());
            ExFcmMessageService service = Robolectric.buildService(ExFcmMessageService.class).create().get();
            service.onMessageReceived(new RemoteMessage(bundle));
            // The notification is read only after this idle call, so any work the service left
            // queued has had its turn.
            AppStart.idle();

            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> shown = shadowOf(nm).getAllNotifications();
            Notification n = shown.get(0);
            // The title comes from the push's top-level title and the text from alert.body.
            assertEquals("Motion", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Porch: motion detected", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // Robolectric's PendingIntent shadow returns the wrapped intent, so the tap can be
            // replayed by hand.
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(PretreatmentMessageActivity.class.getName(), open.getComponent().getClassName());
            // setup takes the activity through create, start and resume, as a tap on the
            // notification would.
            Robolectric.buildActivity(PretreatmentMessageActivity.class, open).setup();
            AppStart.idle();

            // The Dart side asks what the open left for it and opens the message's playback page.
            AppStart.Answer pending = new AppStart.Answer();
            // pending.value is read right after callDart returns, so the reply has to arrive
            // synchronously.
            AppStart.callDart("common_flutter_plugin", "shouldDoSomethingNow", AppStart.params(), pending);
            Map<?, ?> params = (Map<?, ?>) ((Map<?, ?>) pending.value).get("params");
            assertEquals(true, params.get("isNotifyBar"));
            // createTime makes a round trip: 1700000000000 goes into extra, out as the extraStr
            // string, back through getLong and into the page params, and must come out unchanged
            // in the play_param bundle.
            JSONObject message = new JSONObject((String) params.get("extraStr"));
            PageRouter.openPageByUrl(main, "ecloud://nativePage/PlayEvent", AppStart.params("deviceId", message.getString("deviceId"),
                    "channelId", message.getString("channelId"), "createTime", message.getLong("createTime")));
            Intent page = AppStart.nextStartedActivity();
            assertEquals(MessagePlayBackAndPreviewActivity.class.getName(), page.getComponent().getClassName());
            Bundle play = page.getBundleExtra("play_param");
            assertEquals("SN1", play.getString("deviceId"));
            assertEquals(1700000000000L, play.getLong("createTime"));
        }
    }

    @Test
    public void aPushWithoutDataStillShowsItsNotification() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();
            // There is no data object here, so only the text is checked and the open path is not
            // exercised.
            JSONObject push = new JSONObject().put("title", "Notice").put("alert", new JSONObject().put("body", "Service update tonight"));
            Bundle bundle = new Bundle();
            bundle.putString("collapse_key", push.toString());
            ExFcmMessageService service = Robolectric.buildService(ExFcmMessageService.class).create().get();
            service.onMessageReceived(new RemoteMessage(bundle));
            AppStart.idle();

            NotificationManager nm = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("Service update tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
    }
}
