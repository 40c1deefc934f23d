/*
 * Posts, tracks and cancels system notifications. Every showNotification overload funnels into the
 * full one. It derives a suffixed channel id from the call flag, builds the notification (creating
 * the channel first on Android 8.0 and later), and posts it through a NotificationManager cached
 * at file level. It then advances the shared PendingIntent request code and records call
 * notification ids. cancelRingNotification cancels those recorded ids, while cancelAll and
 * cancelNotificationById act on any posted notification.
 */
package com.mm.android.mobilecommon.ext

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.LogUtil

/**
 *
 * @param title 标题
 * @param content 内容
 * @param intent 通知事件
 * @param notificationId 通知id，用于取消通知栏
 * @param channelId 通知id
 * @param channelName 通知的名字
 */
fun Context.showNotification(
    title: String,
    content: String,
    intent: Intent,
    notificationId: Int,
    channelId: String,
    channelName: String
) {
    // Passes an empty subtitle and isCall false, so the channel id gets the non-call suffix.
    showNotification(title, "", content, intent, notificationId, channelId, channelName, false)
}

fun Context.showNotification(
    title: String, content: String, intent: Intent,
    notificationId: Int,
    channelId: String,
    channelName: String,
    isCall: Boolean
) {
    showNotification(title,"", content, intent, notificationId, channelId, channelName, isCall)
}

fun Context.showNotification(
    title: String, content: String, intent: Intent,
    notificationId: Int,
    channelId: String,
    channelName: String,
    sound: String,
    isAlarmMsg: Boolean
) {
    // Always flags the notification as a call, so its id joins the ring set and its channel id
    // gets the call suffix. The sound string is only logged further down.
    showNotification(title, "", content, intent, notificationId, channelId, channelName, true, sound, isAlarmMsg)
}

/**
 *
 * @param title 标题
 * @param subTitle 二级标题
 * @param content 内容
 * @param intent 通知事件
 * @param notificationId 通知id，用于取消通知栏
 * @param channelId 通知id
 * @param channelName 通知的名字
 * @param isCall 是否是call
 * @param sound 通知的声音
 */
fun Context.showNotification(
    title: String,
    subTitle: String = "",
    content: String = "",
    intent: Intent? = null,
    notificationId: Int,
    channelId: String,
    channelName: String,
    isCall: Boolean = false,
    sound: String? = "",
    isAlarmMsg : Boolean? = false
) {
    // The bean supplies the suffixed channel id, and buildNotification creates that channel before
    // the builder uses it. The request code advances only after buildNotification has used it for
    // the PendingIntent. For example, channelId "msg" with isCall false becomes "msg4000".
    val bean = getNotificationChannelBean(channelId, channelName, isCall, sound)
    //Notification构建
    val notification = buildNotification(title, subTitle, content, intent, bean.channelId, bean.channelName, isCall, bean.soundResId,isAlarmMsg)
    //发送通知，id需要在app内唯一
    getNotificationManager()?.notify(notificationId, notification)
    // The request code is advanced so the next PendingIntent is distinct.
    NOTIFICATION_REQUEST_CODE++
    if (isCall) {
        // Call ids are kept so cancelRingNotification can remove them. Nothing in this file
        // removes ids from the set, and cancelling an id that is no longer shown has no visible
        // effect.
        mRingHashSet.add(notificationId)
    }
}

private fun Context.buildNotification(
    title:String , subTitle :String = "" , content:String = "" ,intent: Intent? = null,
    channelId: String, channelName: String,
    isCall: Boolean = false,
    soundResId: Int,
    isAlarmMsg: Boolean? = false
): Notification {
    val builder: NotificationCompat.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        /* 8.0 往上*/
        createNotificationChannel(channelId, channelName, isCall, soundResId, isAlarmMsg)
        // This rule must match the id computed in createNotificationChannel, or the notification
        // targets a channel that was never created. With soundResId -1 from
        // getNotificationChannelBean the first test is false. The id then stays unchanged unless
        // isAlarmMsg is true, in which case "msg4000" becomes "msg40005000".
        val finalChannelId = if(isCall && soundResId != -1 || isAlarmMsg != true) {
            channelId
        } else channelId + "5000"
        builder = NotificationCompat.Builder(applicationContext, finalChannelId)
    } else {
        // Before 8.0 there are no channels, so sound is set on the builder itself. With soundResId
        // -1, the default sound branch is taken.
        builder = NotificationCompat.Builder(applicationContext)
        if (isCall && soundResId != -1) {
            builder.setSound(Uri.parse("android.resource://$packageName/$soundResId"))
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND)
        }
    }
    // 点击通知，默认处理
    if (null != intent){
        // Android 12 and later require an explicit mutability flag on PendingIntents, so
        // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT replaces the extras of a matching
        // earlier PendingIntent.
        var pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                NOTIFICATION_REQUEST_CODE,
                intent,
                pendingIntentFlag
            )
        )
    }
    //小图标
    builder.setSmallIcon(R.drawable.small_base_icon)
        //内容
        .setContentText(content)
        // 通知展示的优先级,方便手机弹出
        .setPriority(NotificationCompat.PRIORITY_MAX)
    builder.setAutoCancel(true)
    // The pattern alternates off and on times in milliseconds: wait 100, vibrate 250, wait 100,
    // vibrate 500. On 8.0 and later the channel's vibration setting governs instead.
    builder.setVibrate(longArrayOf(100, 250, 100, 500))
    // The expanded style repeats the content so long text can be shown in full. The title is
    // applied to it only when non-empty.
    val bigTextStyle = NotificationCompat.BigTextStyle().bigText(content)
    if (!TextUtils.isEmpty(title)) {
        //标题
        builder.setContentTitle(title)
        //状态栏的提示文字
        builder.setTicker(title)
        bigTextStyle.setBigContentTitle(title)
    }
    builder.setStyle(bigTextStyle)
    return builder.build()
}

/**
 * Only the suffix depends on the input: calls get "3100" and others "4000", so "alerts" becomes
 * "alerts3100" for a call. soundResId is always -1 and sound is only logged. A null channelName
 * becomes the string "null" through toString.
 */
private fun Context.getNotificationChannelBean(channelId: String = "", channelName: String? = "", isCall: Boolean = false, sound: String? = ""): NotificationChannelBean {
    var channelId: String = channelId
    var channelName: String? = channelName
    val soundResId = -1 //没有声音
    if (isCall) {
        channelId += "3100"
    } else {
        channelId += "4000"
    }
    channelName = channelName.toString()
    LogUtil.i(
        "C2DM",
        "NotificationExt channelId = $channelId, channelName = $channelName, isCall = $isCall, sound = $sound, soundRedId = $soundResId"
    )
    return NotificationChannelBean(channelId, channelName, soundResId, isCall)
}

@RequiresApi(api = Build.VERSION_CODES.O)
private fun Context.createNotificationChannel(channelId: String,
                                              channelName: String,
                                              isCall: Boolean = false,
                                              soundResId: Int,
                                              isAlarmMsg: Boolean? = false){
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { return }
    val audioAttributes=AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION) //设置音乐内容类型
        .setUsage(AudioAttributes.USAGE_NOTIFICATION) //设置音频内容类型
        .build()

    // A channel's sound cannot be changed after it is created, so the silent alarm variant lives
    // under its own "5000"-suffixed id. This rule must match the one in buildNotification.
    val finalChannelId = if(isCall && soundResId != -1 || isAlarmMsg != true) {
        channelId
    } else channelId + "5000"
    // IMPORTANCE_HIGH lets notifications on this channel make sound and pop up as heads-up.
    val notificationChannel = NotificationChannel(finalChannelId, channelName, NotificationManager.IMPORTANCE_HIGH)
    notificationChannel.enableLights(true)
    notificationChannel.lightColor = Color.RED
    // VIBRATE
    notificationChannel.enableVibration(true)
    notificationChannel.setShowBadge(true)
    notificationChannel.setBypassDnd(true)
    notificationChannel.lockscreenVisibility= Notification.VISIBILITY_PRIVATE
    LogUtil.d("C2DM", "isAlarmMsg =$isAlarmMsg")
    if (isCall && soundResId != -1) {
        notificationChannel.setSound(
            Uri.parse("android.resource://$packageName/$soundResId"),
            audioAttributes
        )
    } else if (isAlarmMsg == true) {
        // On devices whose manufacturer equals "Google", ignoring case, alarm channels show full
        // content on the lock screen. Elsewhere they keep the VISIBILITY_PRIVATE set above.
        if(Build.MANUFACTURER.equals("Google",true)){
            notificationChannel.setBypassDnd(true)
            notificationChannel.lockscreenVisibility= Notification.VISIBILITY_PUBLIC
        }
        // Alarm channels are created silent, while channels that are neither call nor alarm keep
        // the channel's default sound.
        notificationChannel.setSound(null, null)
    }
    getNotificationManager()?.createNotificationChannel(notificationChannel)
}


/**
 * Request code for notification PendingIntents, incremented after each full showNotification call.
 */
var NOTIFICATION_REQUEST_CODE = 0
private val mRingHashSet = HashSet<Int>()
private var mNotificationManager: NotificationManager? = null

fun Context.cancelAll(){
    getNotificationManager()?.cancelAll()
}

fun Context.cancelNotificationById(notificationId: Int){
    getNotificationManager()?.cancel(notificationId)
}
fun Context.cancelRingNotification() {
    mRingHashSet.forEach {
        getNotificationManager()?.cancel(it)
    }
}


/**
 * Lazily fetches the manager from applicationContext and caches it, so every later caller reuses
 * the first instance whatever context it passes.
 */
fun Context.getNotificationManager(): NotificationManager? {
    if (null == mNotificationManager){
        mNotificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    return mNotificationManager
}
