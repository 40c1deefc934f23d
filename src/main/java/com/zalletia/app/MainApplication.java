/*
 * Sets up process-wide state when the app process starts. It stores itself in a static field,
 * forces the light theme, installs multidex, and runs the entry singleton's preInit and then init.
 * It then queues more setup to run once the main thread's message queue goes idle. That idle work
 * first creates a notification channel, then starts the push client, the lifecycle tracker and the
 * statistics SDK. An exception while creating the channel is logged and swallowed, so the three
 * later calls still run.
 */
package com.zalletia.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.zalletia.MainEntrance;
import com.zalletia.RestartUtils;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.AdvancedLifecycleTracker;
import com.mm.android.care.common.utils.ConfigurationUtil;

import java.util.ArrayList;
import java.util.List;

import nx.DefenceHelper;

public class MainApplication extends DefenceHelper {

    /**
     * Assigned in onCreate, so it stays null for any code that reads it before that point.
     */
    public static Application application;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through ConfigurationUtil before the framework stores it, so
        // resources resolved through this Application come from the returned context.
        super.attachBaseContext(ConfigurationUtil.attachBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("AppStartTime", "AppStartTime Application start");
        RestartUtils.setAppStatus(0);
        application = this;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        MultiDex.install(this);
        // preInit and init are both called on the same singleton, in this order. init receives the
        // flavor mode constant and an empty string.
        MainEntrance.getInstance().preInit(this);
        MainEntrance.getInstance().init(this, false, BuildType.flavor_Mode, "");

        // Deferred work runs once the main thread becomes idle
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            // Returning false removes this handler after its first call, so the deferred setup
            // runs once per process rather than on every idle period.
            @Override
            public boolean queueIdle() {
                initCloudChannelOf(MainApplication.this, MainApplication.this);
                MessagePushClient.getInstance().init(MainApplication.this);
                AdvancedLifecycleTracker.INSTANCE.initialize(MainApplication.this);
                ProviderManager.getEventStatisticV2Provider().initSdk(MainApplication.this);
                return false;
            }
        });

        Log.d("AppStartTime", "AppStartTime Application end");
    }

    private void buildNotificationAttrs(NotificationChannel channel) {
        // The vibration pattern follows the platform convention of alternating wait and vibrate
        // durations in milliseconds. For example, it waits 100, vibrates 200, pauses 300, and so
        // on.
        if (Build.VERSION.SDK_INT >= 26) {
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        }
    }

    /**
     * Static bridge used from the anonymous idle handler to reach the private initCloudChannel on
     * the given instance.
     */
    static void initCloudChannelOf(MainApplication application, Context context) {
        application.initCloudChannel(context);
    }

    private void initCloudChannel(Context applicationContext) {
        // Any Exception from channel creation stops here, so a failure in the channel step does
        // not skip the other calls in queueIdle.
        try {
            initNotificationChannel(applicationContext);
        } catch (Exception e) {
            Log.e("34944", "initNotificationChannel failed");
            e.printStackTrace();
        }
    }

    /**
     * Does nothing below API 26. The manager comes from this Application's getSystemService, while
     * the description uses the label of the passed context. Calling this again with the same id
     * keeps the existing channel's importance.
     */
    private void initNotificationChannel(Context context) {
        NotificationManager notificationManager = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // 通知渠道的id
            String id = "com.talberel.retailcloud";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "NotificationChannel";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            context.getPackageName();
            String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(appName);

            // 设置通知出现时的闪灯和震动（如果 android 设备支持的话）
            buildNotificationAttrs(mChannel);

            List<NotificationChannel> mList = new ArrayList<>();
            mList.add(mChannel);
            // 最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannels(mList);
        }
    }
}
