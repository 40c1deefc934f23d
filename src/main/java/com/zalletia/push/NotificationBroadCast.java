/*
 * Handles the broadcast sent when a push notification is tapped. For its own action, it searches
 * the recent tasks for one whose base intent belongs to this app's package. If no such task
 * exists, it starts MainActivity through the package launch intent, carrying the JPUSH_MESSAGE
 * string along. Otherwise it hands that string to ProviderManager's event receiver as a
 * MessageEvent and brings the existing task to the front. ProcessMessageActivity sends this
 * action.
 */
package com.zalletia.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalletia.MainActivity;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.eventbus.event.MessageEvent;

import java.util.List;

import logging.AppLogger;

public class NotificationBroadCast extends BroadcastReceiver {

    public static final String ACTION = "com.reactnativebase.push.NotificationBroadCast";
    public static final String JPUSH_MESSAGE = "JPUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logWithTag("ciruy NotificationBroadCast", "onReceive  " + "\n"+intent.getAction());
        AppLogger.logMessage("NotificationBroadCast>>onReceive:" +intent.getAction());
        // Any other action is only logged and otherwise ignored.
        if (intent.getAction().equals(NotificationBroadCast.ACTION)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RecentTaskInfo> info = am.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
            // -1 marks "no task of this app found" and selects the cold-start branch below.
            int id = -1;
            if (info != null) {
                for (ActivityManager.RecentTaskInfo  recentTaskInfo : info) {
                    // An entry whose base intent or component is missing throws inside the try. It
                    // is printed and skipped, and the scan goes on.
                    try {
                        if (context.getApplicationContext().getPackageName().equals(recentTaskInfo.baseIntent.getComponent().getPackageName())) {
                            // The first matching task wins; later ones are not examined.
                            id = recentTaskInfo.id;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            if (id == -1) {
                //未找到应用任务 启动应用
                AppLogger.logWithTag("ciruy NotificationBroadCast", "前台应用：点击推送信息点击推送信息" + "\n");
                Intent it = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
                ComponentName cn = new ComponentName(context.getApplicationContext(), MainActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString(JPUSH_MESSAGE, intent.getStringExtra(JPUSH_MESSAGE));
                it.putExtras(bundle2);
                // Replaces the launcher target with MainActivity but keeps the launch intent's
                // flags and the JPUSH_MESSAGE extra added above.
                it.setComponent(cn);
                context.startActivity(it);
            } else {
                //后台应用
                String jPushMessage = intent.getStringExtra(JPUSH_MESSAGE);
                AppLogger.logWithTag("ciruy NotificationBroadCast", "后台应用：点击推送信息点击推送信息" + "\n"+jPushMessage);
                MessageEvent messageEvent = new MessageEvent(jPushMessage, true);
                // The event is delivered before the task is moved, so listeners receive the
                // message while the app is still in the background.
                ProviderManager.getEventReceiver().onEvent(messageEvent);
                //运行在后台  跳转到该应用
                am.moveTaskToFront(id, ActivityManager.MOVE_TASK_WITH_HOME);//获取到相应的id 让activity显示到前台
            }
        }

    }


}
