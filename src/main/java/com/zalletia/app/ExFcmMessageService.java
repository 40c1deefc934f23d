/*
 * Receives Firebase Cloud Messaging pushes, reads the collapse key as a JSON payload and routes it
 * by msgType to EventBus events, SiteManager updates, Flutter messages or a system notification.
 * onCreate keeps the application context and registers for EventBus, and onDestroy stops ringing
 * and unregisters. Login state gates the system notification and Flutter forwarding; when logged
 * out, remote notifications are switched off on the main thread. The ring timer (mTimer,
 * mTimerTask, mIndex) is shared between the 1006 branch, Task, resetTimer and startRing, and
 * CloseCallSoundEvent or onDestroy stop it.
 */
package com.zalletia.app;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import audio.AudioPairPlayer;

import logging.AppLogger;

import com.talberel.businesslogic.base.Business;
import com.zalletia.push.CloseCallSoundEvent;
import com.zalletia.push.NotificationBroadCast;
import com.zalletia.push.PretreatmentMessageActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.common.AppNotificationBean;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.message.MessageCenterEvent;
import com.mm.android.care.common.eventbus.event.DeviceNotifyEvent;
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent;
import com.mm.android.care.common.eventbus.event.FreeChargeServiceEvent;
import com.mm.android.care.common.eventbus.event.MessageEvent;
import com.mm.android.care.common.eventbus.event.NewDevicePushEvent;
import com.mm.android.care.common.eventbus.event.PtzLockChangeEvent;
import com.mm.android.care.common.eventbus.event.PushTokenEvent;
import com.mm.android.care.common.eventbus.event.RefreshMessageDotEvent;
import com.mm.android.care.common.eventbus.event.RefreshSiteEvent;
import com.mm.android.care.common.flutter_plugin.SetEnableRemoteNotificationsEvent;
import com.mm.android.care.common.utils.JsonUtil;
import com.mm.android.care.common.utils.SystemUtils;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.sassmodule.repo.SiteManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExFcmMessageService extends FirebaseMessagingService {

    private static final String TAG = ExFcmMessageService.class.getSimpleName();

    /**
     * Static, so it is shared by every instance in the process; each shown notification takes the
     * next value as its PendingIntent request code, because with FLAG_UPDATE_CURRENT a reused code
     * would overwrite the extras of an earlier notification's intent.
     */
    private static int pendingCount = 0;
    /**
     * Static field assigned from the instance in onCreate; it holds the Application rather than
     * the service, so it outlives a destroyed service.
     */
    private static Context context;
    /**
     * These constants are compared against msgType from the payload's data object, not the
     * top-level object.
     */
    static final int MSG_TYPE_PTZ_LOCK_CHANGE = 4;
    static final int MSG_TYPE_ALARM_BOX = 100;
    static final int MSG_TYPE_COMPANY_CERT = 101;
    static final int MSG_TYPE_DEVICE_SYNC = 102;
    static final int MSG_TYPE_SITE_SYNC = 103;
    static final int MSG_TYPE_COMPANY_MANAGER = 1000007;

    /**
     * Counts Task ticks since the timer was last reset; resetTimer sets it back to 0 only when a
     * timer exists.
     */
    private int mIndex = 0;

    /** 委托消息 */
    static final int MSG_TYPE_SITE_ENTRUST = 1000001;
    static final int MSG_TYPE_SITE_DELIVER = 1000008;
    /**
     * Replaced with a new Timer and Task for each msgType 1006 push; a cancelled Timer cannot be
     * scheduled again, so startRing depends on this fresh pair.
     */
    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * Every use is null-checked: stopRing stops it and onDestroy releases it and clears the
     * reference.
     */
    private AudioPairPlayer mDHMusicPlayer;

    /**
     * Bound to the main looper so that work posted from the messaging callback thread runs on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /** A new-device push's extraStr; when it is missing, empty or malformed an empty object, so the push still goes on. */
    private static JSONObject parseExtra(String extraStr) {
        // optString never yields null, so the usual bad input is an empty string, which throws
        // here and returns an empty object; callers then read actionType as 0 through optInt's
        // default.
        try {
            return new JSONObject(extraStr);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppLogger.debug("jdoe ExFcmMessageService", "onMessageReceived：" + "\n" + message.getData());
        Log.d(TAG, "Receiver Message From GCM " + message.getData());
        Log.d(TAG, "Receiver From: " + message.getFrom());
        // The whole JSON payload travels in the collapse key; getData() is only logged.
        String collapse = message.getCollapseKey();
        if (collapse != null && !"".equals(collapse)) {//消息通知
            AppLogger.info("Receiver Collapse Message>>" + collapse);
            receivingNotification(this, collapse);
        }
    }

    /**
     * Copies only the keys that are present, so absent keys keep the bean's defaults, and null
     * input gives an empty bean. A non-numeric msgDeviceTime makes getLong throw, and the caller's
     * catch then aborts routing.
     */
    private AppNotificationBean createBean(JSONObject jsonObject) throws JSONException {
        AppNotificationBean appNotificationBean = new AppNotificationBean();
        if (null == jsonObject) {
            return appNotificationBean;
        }
        if (jsonObject.has("msgId")) {
            appNotificationBean.setMsgId(jsonObject.getString("msgId"));
        }
        if (jsonObject.has("msgDeviceName")) {
            appNotificationBean.setMsgDeviceName(jsonObject.getString("msgDeviceName"));
        }
        if (jsonObject.has("msgDeviceId")) {
            appNotificationBean.setMsgDeviceId(jsonObject.getString("msgDeviceId"));
        }
        if (jsonObject.has("msgChannelId")) {
            appNotificationBean.setMsgChannelId(jsonObject.getString("msgChannelId"));
        }
        if (jsonObject.has("msgType")) {
            appNotificationBean.setMsgType(jsonObject.getString("msgType"));
        }
        if (jsonObject.has("msgDeviceTime")) {
            appNotificationBean.setMsgDeviceTime(TimeUtils.long2String(jsonObject.getLong("msgDeviceTime")));
        }
        if (jsonObject.has("msgNickName")) {
            appNotificationBean.setMsgNickName(jsonObject.getString("msgNickName"));
        }
        if (jsonObject.has("msgSensorName")) {
            appNotificationBean.setMsgSensorName(jsonObject.getString("msgSensorName"));
        }
        if (jsonObject.has("msgAreaName")) {
            appNotificationBean.setMsgAreaName(jsonObject.getString("msgAreaName"));
        }
        if (jsonObject.has("msgSensorSN")) {
            appNotificationBean.setMsgSensorSN(jsonObject.getString("msgSensorSN"));
        }
        if (jsonObject.has("fileAddrExtensionType")) {
            appNotificationBean.setFileAddrExtensionType(jsonObject.getString("fileAddrExtensionType"));
        }
        if (jsonObject.has("srcImageArray")) {
            appNotificationBean.setSrcImageArray(jsonObject.getString("srcImageArray"));
        }
        if (jsonObject.has("snapUploadStatus")) {
            appNotificationBean.setSnapUploadStatus(jsonObject.getString("snapUploadStatus"));
        }
        if (jsonObject.has("eventId")) {
            appNotificationBean.setEventId(jsonObject.getString("eventId"));
        }
        if (jsonObject.has("sound")) {
            appNotificationBean.setSound(jsonObject.getString("sound"));
        }
        return appNotificationBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplication();
        // Needed for onEvent(CloseCallSoundEvent) to be delivered; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Log.d(TAG, "Message Receiver Server has started");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Empty or null tokens are not posted.
        if (!TextUtils.isEmpty(s)) {
            EventBus.getDefault().post(new PushTokenEvent(s));
        }
    }

    private void receivingNotification(Context context, String message) {
        // False when there is no app token or the user is not logged in; EventBus routing still
        // runs, but the system notification and the Flutter forwarding in finally are skipped.
        boolean isNotify = true;
        if (TextUtils.isEmpty(message))
            return;
        String appToken = Business.getInstance().getAppToken();
        if (TextUtils.isEmpty(appToken) || !ProviderManager.getAppProvider().isLogin()) {
            isNotify = false;
        }
        if (!isNotify) {
            setEnableRemoteNotificationOffline();
        }
        // Posted for every non-empty payload, logged in or not, before any parsing, so it fires
        // even when the JSON is malformed.
        EventBus.getDefault().post(new RefreshMessageDotEvent());
        // Set only when a data object exists; the finally block forwards it to Flutter even after
        // an early return or an exception thrown later.
        String transparentMessage = "";
        try {
            JSONObject extra = new JSONObject(message);
            String title = extra.optString("title");
            JSONObject alert = extra.optJSONObject("alert");
            // Stays empty when alert is absent; hasAlert is then false and no notification is
            // shown.
            String content = "";
            if (alert != null) {
                content = alert.optString("body");
            }
            JSONObject data = null;
            try {
                data = extra.optJSONObject("data");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Intent intent = null;
            // A missing data object becomes an empty one, so msgType reads 0, intent stays null
            // and transparentMessage stays empty.
            if (data == null) {
                data = new JSONObject();
            } else {
                // Works on a copy so that isNotifyBar reaches only the tap payload and not the
                // transparent message, while msgContent is added to both.
                JSONObject data1 = new JSONObject(data.toString());
                data1.put("isNotifyBar", true);
                data1.put("msgContent", content);
                intent = new Intent(context, NotificationBroadCast.class);
                intent.setAction("com.reactnativebase.push.NotificationBroadCast");
                // Only this extra is used later: showNotification copies it onto the activity
                // intent.
                intent.putExtra("JPUSH_MESSAGE", data1.toString());
                data.put("msgContent", content);
                transparentMessage = data.toString();
            }

            // Defaults to 0 when absent; optInt also converts numeric strings, so "4" is routed
            // like 4.
            int msgType = data.optInt("msgType");

            boolean hasAlert = alert != null;

            AppNotificationBean appNotificationBean = createBean(data);
            // The top-level msgType is checked before the data one; in that case the whole outer
            // payload is posted, whereas the later 2000000 branch posts only data.
            if (extra.has("msgType") && extra.optInt("msgType") == 2000000) {
                String extraStr = extra.optString("extraStr");
                JSONObject jsonObject = parseExtra(extraStr);
                int actionType = jsonObject.optInt("actionType");
                NewDevicePushEvent newDevicePushEvent = new NewDevicePushEvent(actionType, extra.toString());
                EventBus.getDefault().post(newDevicePushEvent);
                return;
            } else if (msgType == 1005) {  // 免费云服务相关消息，收到后刷新免费服务list
                // Only subMsgType 1 posts the refresh event, and the push then falls through to
                // the notification.
                if (data.optInt("subMsgType") == 1) {
                    FreeChargeServiceEvent freeChargeServiceEvent = new FreeChargeServiceEvent();
                    EventBus.getDefault().post(freeChargeServiceEvent);
                }
            } else if (msgType == 1006) {
                // In the foreground the payload goes to the event receiver marked isNotifyBar and
                // no notification is shown; in the background it falls through to the
                // notification.
                mTimer = new Timer();
                mTimerTask = new Task();
                if (SystemUtils.isOnForeground(context)) {
                    data.put("isNotifyBar",true);
                    MessageEvent messageEvent = new MessageEvent(data.toString());
                    ProviderManager.getEventReceiver().onEvent(messageEvent);
                    return;
                }
            } else if (msgType == 2000000) {
                String extraStr = data.optString("extraStr");
                JSONObject jsonObject = parseExtra(extraStr);
                int actionType = jsonObject.optInt("actionType");
                NewDevicePushEvent newDevicePushEvent = new NewDevicePushEvent(actionType, data.toString());
                EventBus.getDefault().post(newDevicePushEvent);
                return;
            } else if ("gwMsg_SnapUpload".equalsIgnoreCase(appNotificationBean.getMsgType())) {
                Bundle bd = new Bundle();
                bd.putSerializable("appNotificationBean", appNotificationBean);
                new MessageCenterEvent("message_pircam_snap_upload_status", bd).notifyEvent();
                return;
            } else if (MSG_TYPE_DEVICE_SYNC == msgType) {
                String extraStr = data.optString("extraStr");
                // Parsed strictly here, so a missing extraStr or deviceList throws into the outer
                // catch: no notification, although an already-set transparentMessage is still
                // forwarded.
                JSONObject extraStrObj = new JSONObject(extraStr);
                JSONArray deviceList = extraStrObj.getJSONArray("deviceList");
                // Unlike the entrust and company branches, actionType is read from data and not
                // from extraStr.
                int actionType = data.optInt("actionType");
                DeviceNotifyEvent deviceNotifyEvent = new DeviceNotifyEvent(actionType, deviceList);
                EventBus.getDefault().post(deviceNotifyEvent);
                // The EventBus subscribers and SiteManager receive the same deviceList.
                SiteManager.getInstance().dealDeviceSyncMessage(actionType, deviceList);
                return;
            } else if (MSG_TYPE_SITE_SYNC == msgType) {
                String extraStr = data.optString("extraStr");
                JSONObject extraStrObj = new JSONObject(extraStr);
                JSONArray siteList = extraStrObj.getJSONArray("siteList");
                int actionType = data.optInt("actionType");
                SiteManager.getInstance().dealNotificationData(actionType,siteList);
                return;
            } else if (MSG_TYPE_COMPANY_CERT == msgType) {
                // Ends without a notification; the finally block still forwards the transparent
                // message when logged in.
                return;
            } else if (MSG_TYPE_PTZ_LOCK_CHANGE == msgType) {//PTZ锁定
                String extraStr = data.optString("extraStr");
                // An empty extraStr posts nothing, but the branch still returns.
                if (!TextUtils.isEmpty(extraStr)) {
                    PtzLockChangeEvent ptzLockChangeEvent = JsonUtil.parseJSON(extraStr, PtzLockChangeEvent.class);
                    EventBus.getDefault().post(ptzLockChangeEvent);
                }
                return;
            } else if (MSG_TYPE_ALARM_BOX == msgType) {
                // Besides its result, the call may send an alarm-flag event as a side effect.
                boolean notifyAlarm = notifyAlarmFlag(msgType, data);
                // When both hold, the payload goes to Flutter instead of the system notification;
                // otherwise it falls through to the notification.
                if (isNotify && notifyAlarm) {
                    MessageEvent messageEvent = new MessageEvent(data.toString());
                    ProviderManager.getEventReceiver().sendToFlutter(messageEvent);
                    return;
                }
            } else {
                if (msgType == MSG_TYPE_COMPANY_MANAGER) {
                    String tmpStr = data.optString("extraStr");
                    JSONObject extraStrObj = new JSONObject(tmpStr);
                    // -1 when actionType is absent; 76 or 85 post LOGIN_AUTH_FAILED_POWER, 88
                    // posts CHANGE_COMPANY_NOTIFY, and any other value posts nothing.
                    int tmpType = extraStrObj.optInt("actionType", -1);
                    if (tmpType == 76 || tmpType == 85) {
                        EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER);
                    } else if (tmpType == 88) {
                        EventBus.getDefault().post(DeviceManagerCommonEvent.CHANGE_COMPANY_NOTIFY);
                    }
                } else if (MSG_TYPE_SITE_ENTRUST == msgType) {
                    // Strict parse, so a missing extraStr throws and skips both the float view
                    // update and the notification.
                    JSONObject extraStrObj = new JSONObject(data.optString("extraStr"));
                    int actionSubType = extraStrObj.optInt("actionSubType", -1);
                    int actionType = extraStrObj.optInt("actionType", -1);
                    // Sites are refreshed only for actionSubType 2 with one of the listed
                    // actionTypes, while the float view update below is sent for every entrust
                    // push that parses.
                    if (actionSubType == 2) {
                        if (actionType == 4 || actionType == 9 || actionType == 10 || actionType == 40 || actionType == 41) {
                            RefreshSiteEvent refreshSiteEvent = new RefreshSiteEvent(true, actionType);
                            EventBus.getDefault().post(refreshSiteEvent);
                        }
                    }
                    ProviderManager.getEventReceiver().onEvent(EntrustMessageFloatViewEvent.UPDATE_BY_REQUEST(false));
                } else if (MSG_TYPE_SITE_DELIVER == msgType) {
                    JSONObject extraStrObj = new JSONObject(data.optString("extraStr"));
                    int actionSubType = extraStrObj.optInt("actionSubType", -1);
                    int actionType = extraStrObj.optInt("actionType", -1);
                    // Same rule as entrust, but only actionTypes 36 and 37 trigger a site refresh,
                    // and no float view update follows.
                    if (actionSubType == 2) {
                        if (actionType == 36 || actionType == 37) {
                            RefreshSiteEvent refreshSiteEvent = new RefreshSiteEvent(true, actionType);
                            EventBus.getDefault().post(refreshSiteEvent);
                        }
                    }
                }
            }

            // Reached only by branches that do not return, and requires both an alert object and a
            // logged-in user.
            if (hasAlert && isNotify) {
                showNotification(context, content, intent, title);
            }
        } catch (Exception e) {
            // Exceptions from any branch are swallowed here, so a bad payload never reaches the
            // notification step.
            e.printStackTrace();
        } finally {
            //发布通知
            if (!TextUtils.isEmpty(transparentMessage) && isNotify) {
                MessageEvent messageEvent = new MessageEvent(transparentMessage.toString());
                messageEvent.setMsgAction("transparent_message");
                ProviderManager.getEventReceiver().sendToFlutter(messageEvent);
            }
        }
    }

    /**
     * Returns true only when data.extraStr, its msgData string and that string's paasData are each
     * non-empty JSON and extraStr's alarmType is 277; any parse failure or other msgType gives
     * false. For the four listed paasData message types, with the user logged in, it also sends
     * GET_ARC_ALARM_FLAG whatever the result.
     */
    private boolean notifyAlarmFlag(int msgType, JSONObject data) {
        boolean isDomePTZPresetValidEvent = false;
        if (msgType == 100) {
            try {
                String extraStr = data.optString("extraStr");
                if (!TextUtils.isEmpty(extraStr)) {
                    JSONObject extraStrObj = new JSONObject(extraStr);
                    String msgData = extraStrObj.optString("msgData");
                    if (!TextUtils.isEmpty(msgData)) {
                        JSONObject msgDataObj = new JSONObject(msgData);
                        String paasData = msgDataObj.optString("paasData");
                        if (!TextUtils.isEmpty(paasData)) {
                            JSONObject msgDataObj1 = new JSONObject(paasData);
                            String ex = msgDataObj1.optString("msgType");
                            if ("gwMsg_AlarmLocal_PassiveInfrared".equalsIgnoreCase(ex)
                                    || ("gwMsg_AlarmLocal_DoorMagnetism_Start".equalsIgnoreCase(ex))
                                    || ("gwMsg_AlarmLocal_ExAlarmIn_Start".equalsIgnoreCase(ex))
                                    || ("gwMsg_RCEmergencyCall_Start".equalsIgnoreCase(ex))) {
                                if (ProviderManager.getAppProvider().isLogin()) {
                                    DeviceManagerCommonEvent changeEvent = new DeviceManagerCommonEvent(DeviceManagerCommonEvent.GET_ARC_ALARM_FLAG);
                                    ProviderManager.getEventReceiver().onEvent(changeEvent);
                                }
                            }
                            // alarmType comes from the outer extraStr object, not from paasData.
                            int alarmType = extraStrObj.optInt("alarmType");
                            if (277 == alarmType) {
                                return true;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                return isDomePTZPresetValidEvent;
            }
        }
        return isDomePTZPresetValidEvent;
    }

    @SuppressLint({"LaunchActivityFromNotification", "UnspecifiedImmutableFlag"})
    private void showNotification(Context context, String content, Intent intent, String titile) {
        int icId = R.mipmap.ic_notify;
        // Tapping the notification opens this activity, carrying the tap payload when data was
        // present.
        Intent i = new Intent(context.getApplicationContext(), PretreatmentMessageActivity.class);
        if (intent != null) {
            i.putExtra("JPUSH_MESSAGE", intent.getStringExtra("JPUSH_MESSAGE"));
        }
        // NEW_TASK is needed because a notification starts the activity from outside an activity
        // context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context.getApplicationContext(),
                pendingCount++,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final long when = System.currentTimeMillis();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built without a channel id; on Android 8.0 and later the id is set below, before build.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
        notification.setContentTitle(titile);//标题
        notification.setContentText(content);
        notification.setSmallIcon(icId);
        notification.setWhen(when);
        //8.0 必须使用渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name and its name is the app label; recreating an
            // existing channel does not change its importance.
            NotificationChannel channel = new NotificationChannel(
                    context.getPackageName(),
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_HIGH);

            notification.setChannelId(context.getPackageName());
            nm.createNotificationChannel(channel);
        }
        notification.setDefaults(Notification.DEFAULT_SOUND);
        notification.setContentIntent(contentIntent);
        notification.setAutoCancel(true);
        Notification n = notification.build();
        // Truncating milliseconds gives an id that usually differs per call; two notifications in
        // the same millisecond share an id, and the second replaces the first.
        int notifyId = (int) System.currentTimeMillis();
        nm.notify(notifyId, n);
    }

    /**
     * Runs on the Timer's own thread once startRing schedules it every second. Runs 1 to 31 raise
     * mIndex from 0 to 31, and run 32 sees 31 > 30, then cancels the timer and stops the ring,
     * about 31 seconds after the start.
     */
    public class Task extends TimerTask {

        public void run() {
            if (mIndex > 30) {
                if (mTimer != null) {
                    mTimer.cancel();
                    closeCalling();
                }
            } else {
                mIndex++;
            }
        }
    }

    /**
     * Cancelling is final for a Timer, so after this a new Timer and Task must be created before
     * ringing can start again.
     */
    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mIndex = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any ringing before unregistering and before releasing the player.
        closeCalling();
        EventBus.getDefault().unregister(this);
        if (null != mDHMusicPlayer) {
            mDHMusicPlayer.release();
            mDHMusicPlayer = null;
        }
    }

    @Subscribe
    public void onEvent(CloseCallSoundEvent event) {
        closeCalling();
    }

    public void closeCalling() {
        stopRing();
    }

    /**
     * Needs a fresh, never-cancelled mTimer and an unscheduled mTimerTask; a null timer, a
     * cancelled timer or a reused task makes scheduleAtFixedRate throw.
     */
    public void startRing() {
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
        if (null != mDHMusicPlayer) {
            mDHMusicPlayer.play(true);
        }
    }

    public void stopRing() {
        resetTimer();
        if (mDHMusicPlayer != null) {
            mDHMusicPlayer.stop();
        }
    }

    /**
     * 未登录时关闭 Flutter 端的远程通知
     */
    private void setEnableRemoteNotificationOffline() {
        // Posted to the main looper so the receiver is called on the main thread; the callback
        // ignores the reply and returns null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map = new HashMap<>();
                map.put("enable",false);

                SetEnableRemoteNotificationsEvent event = new SetEnableRemoteNotificationsEvent(map, new Function1<Map<String, ? extends Object>, Unit>() {
                    @Override
                    public Unit invoke(Map<String, ? extends Object> stringStringMap) {
                        return null;
                    }
                });

                ProviderManager.getEventReceiver().setEnableRemoteNotifications(event);
            }
        });
    }
}
