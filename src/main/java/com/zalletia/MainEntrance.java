/*
 * Bootstraps the application process in two calls: preInit sets up light mode, lifecycle tracking,
 * crash capture and ARouter, and init then loads native libraries, configures the device network
 * SDK and logging, resolves the server host into a RequestConfig, and registers receivers and
 * Flutter bridges. Heavier setup is deferred: execIdleTask runs theme, database, session, provider
 * and scanner setup once the main thread's message queue goes idle, while parallelTask runs
 * device-add and trace setup on a thread pool. One shared instance holds the Application and a
 * Handler, and the static helpers reach those fields for the deferred work. The goto methods
 * switch the app locale, push parameters to Flutter and open Flutter pages through PageRouter.
 */
package com.zalletia;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melrarix.dhtracelogger.NorveBexLoggerLevel;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.LOG_SET_PRINT_INFO;
import com.company.NetSDK.NET_PARAM;
import com.talberel.android.localfile.LocalFileHelper;
import com.talberel.businesslogic.base.Business;
import com.talberel.businesslogic.db.DBHelper;
import com.talberel.retrofitlib.api.RetrofitClient;
import com.zalletia.flutter_plugin.FlutterBus;
import com.zalletia.flutter_plugin.FlutterReceiver;
import com.zalletia.frame.manager.DeviceInfoManager;
import com.zalletia.provider.DefaultAccountProvider;
import com.zalletia.provider.DefaultDmssAppBridge;
import com.zalletia.provider.DefaultDmssDHLoginProvider;
import com.zalletia.provider.DefaultDmssDeviceAddExProvider;
import com.zalletia.provider.DefaultDmssDeviceAddProvider;
import com.zalletia.provider.DefaultDmssHomeProvider;
import com.zalletia.provider.DefaultDmssMainProvider;
import com.zalletia.provider.DefaultDmssNetProvider;
import com.zalletia.provider.DefaultDmssProjectConfig;
import com.zalletia.provider.DefaultDmssSaasServiceProvider;
import com.zalletia.provider.DefaultUserProvider;
import com.zalletia.reactmoudle.NativeBusinessModule;
import com.zalletia.reactmoudle.UnlockModule;
import com.zalletia.receiver.NetworkChangeForAppReceiver;
import com.zalletia.widget.CustomPermissionDialog;
import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;
import com.jaltenia.sdk.base.ThemeManager;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfigUtil;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.login.utils.ParseUtils;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.utils.AppLifecycle;
import com.mm.android.care.common.utils.ConfigurationUtil;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.care.common.utils.DeviceUtils;
import com.mm.android.care.common.utils.FlutterPrefrencesHelper;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.PropertyData;
import com.mm.android.mobilecommon.mm.db.PhoneDBVersionManager;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.DHHelper;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.sassmodule.okhttp.ApiClient;
import com.mm.android.sassmodule.repo.SiteManager;
import com.open.opensdk.LCOpenSDK_Utils;
import com.ralrevel.add_device.DeviceAddEntry;
import com.galtedex.core.utils.AppGlobals;
import com.galtedex.core.utils.storage.StorageManager;

import logging.AppLogger;

import cache.CacheManager;

import app.config2.ConfigCipher;

import app.deviceadd.DeviceAddHelper;

import deviceinfo.DeviceInfo2;

import core.AppContext;
import core.LogRules;

import easyinstall.EasyInstallEvent;
import easyinstall.EasyInstallParams;

import app.business.RequestConfig;

import events.EventDispatcher;

import flutterpage.FlutterBoostInitializer;
import app.prirodex.FlutterMessenger;
import app.prirodex.PageRouter;

import app.http.log.OkHttpHook;

import app.permission.PermissionRequester;

import plugin.PluginInitializer;

import receivers.ReceiverRegistry;

import app.router.ProviderRouter;

import scanner.ScannerHelper;

import app.core2.UserSession;

import startup.AppStartup;

import app2.TraceApplication;

import logger2.NorveBexLogger;
import logger2.FileLogAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide entry point; every member that reads mContext or mHandler needs init to have run
 * first.
 */
public class MainEntrance {


    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MainEntrance sInstance;

    /**
     * Set once by init; a non-null value doubles as the flag that makes any later init call return
     * early. getContextOf, initNetworkReceiver and initNotificationChannel read it, so they need
     * init first.
     */
    private Application mContext = null;
    /**
     * Bound to the Looper of the thread that ran init; cleanCareMainCache posts its work onto it.
     */
    private Handler mHandler = null;

    public boolean isFloatWindows = false; // 悬浮窗是否显示

    /**
     * The value "online" selects release behaviour: console logging off, INFO log level, logging
     * helpers silenced, and any saved host ignored in initHostAddress.
     */
    public String flavorMode;

    /**
     * Passed with every new locale to FlutterBoostConfigUtil.setCustomLanguage by all three goto
     * methods.
     */
    public static List<String> deleteCountryList = Arrays.asList("ro", "iw");

    /**
     * Built in initHostAddress and also handed to Business there; setEnvironmentConfig replaces
     * only this field, not the copy Business holds.
     */
    private RequestConfig environmentConfig;

    /**
     * The outer null check skips the lock once the instance exists; the inner check makes sure
     * that two threads racing on the first call create only one instance.
     */
    public static MainEntrance getInstance() {
        if (sInstance == null) {
            synchronized (MainEntrance.class) {
                if (sInstance == null) {
                    sInstance = new MainEntrance();
                }
            }
        }
        return sInstance;
    }


    /**
     * Touches neither mContext nor mHandler, so it can run before init and does not count as
     * initialization for init's guard.
     */
    public void preInit(Application application) {
        Log.d("AppStartTime", "AppStartTime preInit start");
        // 设置日间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // 初始化Android Application生命周期监控
        AppLifecycle.getInstance().init(application, true);
        // 初始化全局异常捕获
        CrashCollectHandler.getInstance().init(application);

        //初始化ARouter（路由框架)
        ARouter.init(application);

        Log.d("AppStartTime", "AppStartTime preInit end");
    }

    /**
     * Steps run in a fixed order: the file logger is set up first so later steps can log, native
     * libraries load before initNetSDK and initLogHelper (both call INetSDK), and the host is
     * saved before initHostAddress reads it.
     */
    public void init(Application application, boolean embedPartner, String flavorMode, String host) {
        Log.d("AppStartTime", "AppStartTime init start");

        // A second call only logs and returns, so the flavorMode, host and embedPartner values
        // from that call are ignored.
        if (mContext != null) {
            AppLogger.info("34944", "mContext != null");
            return;
        }

        mContext = application;

        this.flavorMode = flavorMode;

        mHandler = new Handler(Looper.myLooper());
        // Debug means any flavor other than "online": for example "test" gives console output and
        // DEBUG level, while "online" gives file-only output at INFO.
        initNorveBexLogger(application, !"online".equals(flavorMode));

        //崩溃和Anr异常监听初始化
        CrashAndAnrCollector.getInstance().init(application);

        // The embed flag goes both to Business and to Flutter preferences under EMBED_PARTNER, so
        // native and Flutter code see the same value.
        Business.getInstance().setLoaded(embedPartner);

        FlutterPrefrencesHelper.getInstance(mContext).putBoolean("EMBED_PARTNER", embedPartner);

        // Both DeviceUtils classes get the same overridden version name and phone id, so either
        // one reports matching values when embedded.
        if (embedPartner) {
            //调整版本号
            DeviceUtils.setCustomVersionName("2.560.10");
            DeviceUtils.setCustomPhoneId("com.example.ecloud");
            com.mm.android.mobilecommon.utils.DeviceUtils.setCustomVersionName("2.560.10");
            com.mm.android.mobilecommon.utils.DeviceUtils.setCustomPhoneId("com.example.ecloud");
        }

        // 加载so文件
        Log.d("AppStartTime", "AppStartTime init ==> loadRCloudLibrary");
        loadRCloudLibrary();

        // netSDK
        Log.d("AppStartTime", "AppStartTime init ==> initNetSDK");
        initNetSDK();

        // 日志
        Log.d("AppStartTime", "AppStartTime init ==> initLogHelper");
        // Uses the same rule as the file logger: verbose logging for every flavor except "online".
        initLogHelper(!"online".equals(flavorMode));

        Log.d("AppStartTime", "AppStartTime init ==> ParseUtils.readShaderFromRawResource start");
        ParseUtils.readShaderFromRawResource(application);
        Log.d("AppStartTime", "AppStartTime init ==> ParseUtils.readShaderFromRawResource end");

        Log.d("AppStartTime", "AppStartTime init ==> FlutterBoostInitializer.init start");
        FlutterBoostInitializer.init(application);
        Log.d("AppStartTime", "AppStartTime init ==> FlutterBoostInitializer.init end");

        // A non-empty host is stored with "/gateway/" appended, so "X" is saved as "X/gateway/"
        // under HOST_NAME; an empty or null host leaves any earlier saved value in place.
        if (!TextUtils.isEmpty(host)) {
            String hostName = host + "/gateway/";
            FlutterPrefrencesHelper.getInstance(mContext).putString("HOST_NAME", hostName, "HOST_NAME");

            AppLogger.debug("dev* ", "save host = " + hostName);
        }
        // Must follow the write above so that initHostAddress reads the freshly saved HOST_NAME.
        initHostAddress(flavorMode);

        // 注册Activity生命周期监听
        initActivityListener();

        // 注册网络监听广播
        initNetworkReceiver();

        // 初始化Toast样式
        PluginInitializer.init(application);
        // The layout and gravity are set only after PluginInitializer.init has received the
        // Application.
        PluginInitializer.setView(R.layout.layout_toaster);
        PluginInitializer.setGravity(Gravity.CENTER);

        // Built only for what its constructor does; the instance is not kept.
        new UnlockModule(application);

        FlutterBus.getInstance().create(application);
        // The bus is created before the receiver is registered with ReceiverRegistry.
        ReceiverRegistry.getInstance().register(new FlutterReceiver(application));


        Log.d("AppStartTime", "AppStartTime init ==> execIdleTask");
        // Only queues an idle handler; its work runs later on the main thread and may finish
        // before or after the thread pool work started next.
        execIdleTask();

        Log.d("AppStartTime", "AppStartTime init ==> parallelTask");
        parallelTask();

        Log.d("AppStartTime", "AppStartTime init end");
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Application getContext() {
        return mContext;
    }

    public RequestConfig getEnvironmentConfig() {
        return environmentConfig;
    }

    public void setEnvironmentConfig(RequestConfig config) {
        this.environmentConfig = config;
    }

    /**
     * The caller's map is saved as is and then copied into rootParams, so the keys added below
     * (fromSource, isClean, animated) never appear in the caller's map or in what
     * EasyInstallParams stored.
     */
    public void gotoEasyInstallPage(
            Context activityContext,
            Business.FromSource fromSource,
            Map<String, Object> params
    ) {
        EventDispatcher.getDefault().post(new EasyInstallEvent());
        EasyInstallParams.save(params);
        Map<String, Object> rootParams = new HashMap<>(params);
        // A null fromSource is sent as the value of FromSource.None.
        rootParams.put("fromSource", fromSource != null ? fromSource.value : Business.FromSource.None.value);

        // 通知更新Flutter 云商模块数据上下文

        FlutterBoost.instance().sendEventToFlutter("MelmeRaUpdateParamsEvent", rootParams);

        // params must hold a String under "language"; any other type fails this cast, and a
        // missing key gives forLanguageTag a null, which throws.
        String language = (String) params.get("language");

        Locale locale = Locale.forLanguageTag(language);
        AppLogger.info("34944", locale.getLanguage());
        ConfigurationUtil.setCustomLanguage(locale);
        FlutterBoostConfigUtil.setCustomLanguage(deleteCountryList, locale);
        // Site data is cleared after the locale switch so that it is loaded again for the new
        // language.
        SiteManager.getInstance().clear();


        // OfflineScence opens the LAN config tool page with only the no-network flag; every other
        // source, null included, opens the login page with the caller's params plus fromSource,
        // isClean "1" and animated false.
        if (Business.FromSource.OfflineScence == fromSource) {
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("isNoNetworkState", true);
            PageRouter.openPageByUrl(activityContext, "ecloud://flutterPage/tools/lan_config_tool_home_page", params2); //start activity
        } else {
            rootParams.put("isClean", "1");
            rootParams.put("animated", false); // 不适用android端原生的返回动画
            PageRouter.openPageByUrl(activityContext, "ecloud://flutterPage/route_PALoginPage", rootParams);

        }


    }

    /**
     * Switches the locale like gotoEasyInstallPage but opens the login page with isClean "0" and
     * only the country, language, account and token given here.
     */
    public void gotoCareMainPage(Context activityContext, String countryCode, String lanCode, String account, String itToken) {

        Locale locale = Locale.forLanguageTag(lanCode);
        AppLogger.info("34944", "" + locale.getLanguage());
        ConfigurationUtil.setCustomLanguage(locale);
        FlutterBoostConfigUtil.setCustomLanguage(deleteCountryList, locale);

        Map<String, Object> params = new HashMap<>();
        params.put("isClean", "0");
        params.put("animated", false); // 不适用android端原生的返回动画
        params.put("countryCode", countryCode);
        params.put("language", lanCode);
        params.put("account", account);
        params.put("itToken", itToken);

        PageRouter.openPageByUrl(activityContext, "ecloud://flutterPage/route_PALoginPage", params);
    }

    /**
     * Sends a languageChange event to Flutter before opening the tool page; the event carries the
     * language under "lanCode" while the page params carry it under "language".
     */
    public void gotoToolHomeDirect(Context activityContext, String countryCode, String lanCode, String account, String itToken) {

        Locale locale = Locale.forLanguageTag(lanCode);
        AppLogger.info("34944", "" + locale.getLanguage());
        ConfigurationUtil.setCustomLanguage(locale);
        FlutterBoostConfigUtil.setCustomLanguage(deleteCountryList, locale);

        Map<String, Object> languageParams = new HashMap<>();
        languageParams.put("countryCode", countryCode);
        languageParams.put("lanCode", lanCode);
        FlutterBoost.instance().sendEventToFlutter("languageChange", languageParams);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("isNoNetworkState", true);
        params2.put("countryCode", countryCode);
        params2.put("language", lanCode);
        params2.put("account", account);
        params2.put("itToken", itToken);

        PageRouter.openPageByUrl(activityContext, "ecloud://flutterPage/tools/lan_config_tool_home_page", params2);
    }

    /**
     * Posts onto the Handler created by init, so the Flutter call runs on that thread; before init
     * getHandler returns null and the post throws.
     */
    public void cleanCareMainCache() {
        getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // 清除flutter本地配置
                HashMap<Object, Object> params = new HashMap<>();
                // Sends an empty argument map; the method name alone selects the action on the
                // Flutter side.
                FlutterMessenger.getInstance()
                        .invokeMethod("clearLocalConfigs", params);
            }
        });
    }

    // 线程池中并行初始化
    private void parallelTask() {
        // Runs on a DMSSThreadPool worker, off the main thread, concurrently with the rest of
        // startup; both calls take mContext through getContextOf.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Log.d("AppStartTime", "AppStartTime parallelTask start");

                // 配网组件库初始化
                DeviceAddEntry.instance.initialize(getContextOf(MainEntrance.this), new DeviceAddHelper(getContextOf(MainEntrance.this)));

                // Runs after DeviceAddEntry has been initialized on the same worker thread.
                TraceApplication.initContext(getContextOf(MainEntrance.this));

                Log.d("AppStartTime", "AppStartTime parallelTask end");
            }
        });
    }

    // 主线程空闲时执行的初始化
    private void execIdleTask() {
        // The idle handler runs the first time the main queue has no pending messages, which keeps
        // this work out of the first frames after launch.
        Looper.getMainLooper().getQueue()
                .addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        Log.d("AppStartTime", "AppStartTime execIdleTask start");

                        // Theme init
                        ThemeManager.INSTANCE.init(getContextOf(MainEntrance.this));

                        //数据库初始化
                        initDatabase(MainEntrance.this);

                        // Two encrypted raw resources are passed; properties_encrypt is read again
                        // by readPropertyFromRowResource inside initSMBModule.
                        UserSession.getInstance().init(getContextOf(MainEntrance.this),
                                com.mm.android.care.common.R.raw.test_encrypt,
                                com.mm.android.care.common.R.raw.properties_encrypt);
                        DeviceInfoManager.init(getContextOf(MainEntrance.this));
                        new NativeBusinessModule(getContextOf(MainEntrance.this));

                        // Permission dialogs use CustomPermissionDialog, and their text comes from
                        // getHostString, which returns null for any key it does not map.
                        PermissionRequester.setDialogFactory(CustomPermissionDialog::new);
                        PermissionRequester.setMessageProvider((context, messageKey) -> getHostString(context, messageKey));

                        LocalFileHelper.Companion.getInstance().setMediaDelegate(new LocalFileMediaDelegate());


                        // Runs after initDatabase and before the login address is set up, in the
                        // same idle pass.
                        initSMBModuleFor(MainEntrance.this, getContextOf(MainEntrance.this));

                        //登录地址初始化
                        LoginModule.instance().initLoginAddr();

                        //scan
                        initDHScannerFor(MainEntrance.this, getContextOf(MainEntrance.this));

                        // The float view registration event is sent last, after all modules above
                        // are set up.
                        ProviderManager.getEventReceiver().onEvent(EntrustMessageFloatViewEvent.REGISTER());
                        Log.d("AppStartTime", "AppStartTime execIdleTask end");
                        // Returning false removes this IdleHandler, so the block runs only once
                        // per process.
                        return false;
                    }
                });
    }


    /**
     * Listens for Wi-Fi state, network state and connectivity changes on the Application context;
     * no reference to the receiver is kept, so it stays registered for the life of the
     * Application.
     */
    private void initNetworkReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(new NetworkChangeForAppReceiver(), intentFilter);
    }

    private boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }


    /**
     * The debug branch raises LCOpenSDK and player log levels to 5 and enables LogHelper output;
     * the release branch sets levels to 0, turns LogHelper off, closes the NetSDK log and installs
     * a plain BaseLogger.
     */
    private void initLogHelper(boolean isDebug) {
        if (isDebug) {
            // 设置调试模式
            AppLogger.setDebug(true);
            AppLogger.setTag("care-android");


            LCOpenSDK_Utils.setMobileLogLevel(5, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(5);
            LogHelper.setLogMode(true, true, false);


            LOG_SET_PRINT_INFO stuLogSetInfo = new LOG_SET_PRINT_INFO();
            LogHelper.setLogMode(true, true, false);
            stuLogSetInfo.bSetPrintStrategy = false;
            stuLogSetInfo.nPrintStrategy = 0;
            stuLogSetInfo.bSetFilePath = true;
            INetSDK.LogOpen(stuLogSetInfo);

            //   close   log
            INetSDK.LogClose();

            // In debug a TelberenClientLogger replaces the logger and is set to DEBUG level right
            // after.
            TelberenClientEnvironment.setLogger(new TelberenClientLogger());
            TelberenClientEnvironment.getLogger().setLogLevel(BaseLogger.LOGLEVEL.DEBUG);
            // Devops tools are set up only in the debug branch, and initDevopsTools checks the
            // flag again itself.
            initDevopsTools(mContext, isDebug);
        } else {
            AppLogger.setDebug(false);
            LogHelper.setLogMode(false, false, false);
            LCOpenSDK_Utils.setMobileLogLevel(0, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(0);
            INetSDK.LogClose();
            TelberenClientEnvironment.setLogger(new BaseLogger());

        }
    }

    /**
     * Enables network logs and app info while keeping upload off; the rules are set before
     * AppContext.init and the OkHttp hook is installed last.
     */
    private void initDevopsTools(Context context, boolean isDebug) {
        if (isDebug) {
            // 初始化网络日志，主要用于开发测试时候使用DevOps平台提供的调试能力
            LogRules logRules = new LogRules.Builder().setNetworkLogEnabled(true).setAppInfoEnabled(true).setUploadEnabled(false).build();

            AppContext.setLogRules(logRules);

            // 初始化APP DEBUG信息
            AppContext.init(context);
            // 安装网络日志拦截
            OkHttpHook.install();
        }
    }

    // 读取并保存host配置，初始化网络环境
    private void initHostAddress(String curHostType) {
        // Reads the saved HOST_NAME and HOST_TYPE; any exception along either path is printed and
        // swallowed, leaving environmentConfig unset and Business without this config.
        try {
            String hostName = FlutterPrefrencesHelper.getInstance(mContext).getString("HOST_NAME", "HOST_NAME");
            String hostType = FlutterPrefrencesHelper.getInstance(mContext).getString("HOST_TYPE");


            //release_online_mode:发布模式
            CacheManager.getInstance(mContext).putBoolean("release_online_mode", "online".equals(curHostType));

            AppLogger.debug("dev* ", "read host ");
            // The saved host is used only outside the "online" flavor and only when non-empty; a
            // saved HOST_TYPE is preferred over the current flavor, and when none is saved the
            // current flavor is parsed and saved.
            if (hostName != null && hostName.length() > 0 && !"online".equals(curHostType)) {
                RequestConfig.Builder2 build;

                if (!TextUtils.isEmpty(hostType)) {
                    build = ConfigParser.parseConfigXml(mContext, hostType);
                } else {
                    build = ConfigParser.parseConfigXml(mContext, curHostType);
                    FlutterPrefrencesHelper.getInstance(mContext).putString("HOST_TYPE", curHostType);
                }

                build.setAppKey(hostName);
                if (hostName.startsWith("https")) {
                    String keyHost = hostName.replace("https://", "");
                    keyHost = keyHost.replace("/gateway/", "");
                    AppLogger.debug("dev* ", "keyHost = " + keyHost);
                    build.setUserName(keyHost);
                }

                // 关闭debug模式
                build.setDebug(false);
                // 设置CA证书信息
                ClientEnvironment.setCaInfo(0, "");
                environmentConfig = build.build();
                Business.getInstance().setConfig(environmentConfig);
                AppLogger.debug("dev* ", "host = " + hostName);
            } else {
                // Release flavor or no saved host: the config comes from the current flavor, and
                // HOST_NAME is then derived from the Business access key.
                RequestConfig.Builder2 build = ConfigParser.parseConfigXml(mContext, curHostType);
                // 关闭debug模式
                build.setDebug(false);
                // 设置CA证书信息
                ClientEnvironment.setCaInfo(0, "");
                environmentConfig = build.build();
                Business.getInstance().setConfig(environmentConfig);
                String hostName1 = "https://" + Business.getInstance().getAccessKey() + "/gateway/";
                if (Business.getInstance().getAccessKey().startsWith("http")
                        || Business.getInstance().getAccessKey().startsWith("https")) {
                    hostName1 = Business.getInstance().getAccessKey() + "/gateway/";
                }
                FlutterPrefrencesHelper.getInstance(mContext).putString("HOST_NAME", hostName1, "HOST_NAME");
                AppLogger.debug("dev* ", "save host = " + hostName1);
                // Saving HOST_TYPE here means a later non-online launch takes the saved-host
                // branch and parses this type, e.g. a first "online" run followed by a "test" run
                // parses the "online" config.
                FlutterPrefrencesHelper.getInstance(mContext).putString("HOST_TYPE", curHostType);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initActivityListener() {
        // 全局Activity生命周期监听
        mContext.registerActivityLifecycleCallbacks(GlobalActivityLifeCycleCallbacks.INSTANCE);
    }

    /**
     * The optimize mode and network parameters are applied before INetSDK.Init.
     */
    private void initNetSDK() {

        INetSDK.SetOptimizeMode(1, null);
        NET_PARAM stuNetParan = new NET_PARAM();
        stuNetParan.nWaittime = 10 * 1000;
        stuNetParan.nConnectTime = 3000;
        stuNetParan.nSubConnectSpaceTime = 50;
        stuNetParan.nGetConnInfoTime = 10 * 1000;
        stuNetParan.byNetType = 1;
        stuNetParan.nGetDevInfoTime = 10 * 1000;
        INetSDK.SetNetworkParam(stuNetParan);
        // The disconnect callback only logs the dwUser value and takes no other action.
        INetSDK.Init((hLoginHandle, dwUser, eventType) -> {
            AppLogger.warn("NetSDK", "连接状态" + dwUser);
        });
    }

    /**
     * Libraries load in the listed order; a missing one makes System.loadLibrary throw
     * UnsatisfiedLinkError, which stops init at this step.
     */
    private void loadRCloudLibrary() {
        System.loadLibrary("CommonSDK");
        System.loadLibrary("LCBusiness");
        System.loadLibrary("LoginComponent");
        System.loadLibrary("RtspStream");
        System.loadLibrary("DHHTTPStream");
        System.loadLibrary("netsdk");
        System.loadLibrary("configsdk");
        System.loadLibrary("jninetsdk");
        System.loadLibrary("NameSolution");
        System.loadLibrary("NetsdkStream");
    }

    /**
     * Static bridge used from the idle handler to reach the private initSMBModule.
     */
    static void initSMBModuleFor(MainEntrance mainEntrance, Application context) {
        mainEntrance.initSMBModule(context);
    }

    /**
     * Default providers are registered first, so the specific registrations after them, including
     * the user service provider, replace the defaults.
     */
    private void initSMBModule(Application context) {
        ProviderRouter.INSTANCE.registerDefaultProviders();
// 注册Provider
        ProviderRouter.INSTANCE.registerDmssMainProvider(DefaultDmssMainProvider.class);
        ProviderRouter.INSTANCE.registerAccountCustomProvider(DefaultAccountProvider.class);
        ProviderRouter.INSTANCE.registerUserProvider(DefaultUserProvider.class);

// 注册sassModule提供的Provider
        ProviderRouter.INSTANCE.registerRoute(
                DefaultDmssSaasServiceProvider.class,
                "/SaasModule/provider/DCloudProvider",
                1);
// 注册deviceAdd提供的Provider
        ProviderRouter.INSTANCE.registerRoute(
                DefaultDmssDeviceAddProvider.class,
                "/device_add/module/provider",
                1);

// 注册AppBridge提供的Provider
        ProviderRouter.INSTANCE.registerRoute(
                DefaultDmssAppBridge.class,
                "/app_bridge/module/provider",
                1);
        // 注册DefaultDmssNetProvider提供的Provider
        ProviderRouter.INSTANCE.registerRoute(
                DefaultDmssNetProvider.class,
                "/request/params/provider",
                1);
        //注册DefaultDmssProjectConfig默认配置Provider
        ProviderRouter.INSTANCE.registerRoute(
                DefaultDmssProjectConfig.class,
                "/project/config",
                1);


        //Overwrite default provider
        ProviderRouter.INSTANCE.registerUserServiceProvider(DefaultDmssDHLoginProvider.class);

        ProviderRouter.INSTANCE.registerRoute(DefaultDmssDeviceAddExProvider.class, "/device_add/ex/module/provider", 1);
        ProviderRouter.INSTANCE.registerRoute(DefaultDmssHomeProvider.class, "/device_home/module/provider", 1);

        // Crypto, storage and helper setup run before the encrypted properties are read and before
        // the phone database is opened.
        Aes256Utiles.instance().init(context);
        StorageManager.INSTANCE.init(context);
        DHHelper.init(context);
        // Fills the PhoneDBVersionManager statics before the phone database is initialized below.
        readPropertyFromRowResource(context, com.mm.android.care.common.R.raw.properties_encrypt);
        com.mm.android.mobilecommon.mm.db.DBHelper.instance().init(context.getApplicationContext());

        // The phone database is opened, initialized and closed again, so no connection stays open
        // after startup.
        com.mm.android.mobilecommon.mm.db.DBHelper.instance().open();
        com.mm.android.mobilecommon.mm.db.DBHelper.instance().initDataBase(context, com.mm.android.mobilecommon.mm.db.DBHelper.DB_TYPE.PHONE);
        com.mm.android.mobilecommon.mm.db.DBHelper.instance().close();

        SPUtils.init(context); //Share Pref Load
        AppGlobals.init(context);
        AppStartup.INSTANCE.init(context);

        // Hands over a lambda, so ApiClient's retrofit is obtained whenever RetrofitClient calls
        // the provider rather than now.
        RetrofitClient.Companion.getInstance().setRetrofitProvider(() -> ApiClient.getInstance().retrofit());
    }

    /**
     * Reads the whole raw resource as UTF-8 text, ending every line with '\n', decrypts it with
     * ConfigCipher and parses the JSON into PropertyData; decrypt or parse failures are printed
     * and leave the statics unchanged.
     */
    public static void readPropertyFromRowResource(Context context, int raw) {
        InputStream inputStream = context.getResources().openRawResource(raw);
        try {
            InputStreamReader inputReader = new InputStreamReader(inputStream, "utf-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder cfgBuilder = new StringBuilder();
            try {
                while ((line = bufReader.readLine()) != null) {
                    cfgBuilder.append(line).append('\n');
                }
            } catch (IOException e) {
                // A read error is only printed, so any text read before it is still decrypted
                // below.
                e.printStackTrace();
            } finally {
                // Closing the readers also closes the underlying raw resource stream.
                bufReader.close();
                inputReader.close();
            }
            String encodedCfg = cfgBuilder.toString();

            String decodedCfg = ConfigCipher.decrypt(context, encodedCfg);
            setPropertyData(Gsoner.getInstance().fromJson(decodedCfg, PropertyData.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each property into the static fields used by the phone database, Aes256Utiles and
     * DeviceInfo2; a null propertyData throws, which the caller's catch swallows.
     */
    private static void setPropertyData(PropertyData propertyData) {
        PhoneDBVersionManager.OLD_IP = propertyData.getOldIp();
        PhoneDBVersionManager.OLD_PORT = propertyData.getOldPort();
        PhoneDBVersionManager.NEW_IP = propertyData.getNewIp();
        PhoneDBVersionManager.NEW_PORT = propertyData.getNewPort();
        PhoneDBVersionManager.DEFAULT_USER_NAME = propertyData.getDefaultUserName();
        PhoneDBVersionManager.DEFAULT_PASSWORD = propertyData.getDefaultPassword();
        Aes256Utiles.aesSeed = propertyData.getAesSeed();
        DeviceInfo2.setEncryptKey(propertyData.getEncryptKey());
    }

    /**
     * Uses the business-logic DBHelper, which is separate from the mobilecommon DBHelper opened in
     * initSMBModule; it is opened, initialized and closed in that order.
     */
    private void initDB() {
        // 初始化数据库
        DBHelper.instance().init(mContext);
        DBHelper.instance().open();
        DBHelper.instance().initDataBase(mContext);
        DBHelper.instance().close();
    }

    /**
     * The scanner must be initialized with the context before prepare is called.
     */
    private void initDHScanner(Application context) {
        ScannerHelper.init(context);
        ScannerHelper.prepare();
    }

    /**
     * Any exception from channel creation is logged and swallowed, so the caller continues.
     */
    private void initCloudChannel(Context applicationContext) {
        try {
            initNotificationChannel(applicationContext);
        } catch (Exception e) {
            Log.e("34944", "initNotificationChannel failed");
            e.printStackTrace();
        }

    }

    /**
     * Only on Android 8.0 and later; the channel has high importance and the app's label as
     * description, and the NotificationManager comes from mContext, so init must have run.
     */
    private void initNotificationChannel(Context applicationContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            applicationContext.getPackageName();
            String applicationName = applicationContext.getApplicationInfo().loadLabel(applicationContext.getPackageManager()).toString();
            NotificationChannel notificationChannel = new NotificationChannel("com.example.retailcloud", "NotificationChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(applicationName);
            buildNotificationAttrs(notificationChannel);
            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(notificationChannel);
            notificationManager.createNotificationChannels(channels);
        }

    }

    private void buildNotificationAttrs(NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            // Android reads the pattern as alternating off and on durations in milliseconds,
            // starting with a 100 ms delay.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        }

    }

    // 配置输出格式化日志
    private void initNorveBexLogger(Context context, boolean isDebug) {
        // 日志目录位于应用私有外部目录
        String logFolder = context.getExternalFilesDir("Logger").getPath();
        Log.e("34944", "logFolder path" + logFolder);

        // File logging is always on, while console output follows isDebug.
        FileLogAdapter fileLogAdapter = new FileLogAdapter.Builder2(context)
                .setTag("trace-care")
                .setFolder(logFolder)
                .setMaxTotalSize(50)
                .setRetainCount(7)
                .enableConsoleLog(isDebug)
                .enableFileLog(true)
                .setScheduleDelayTime(60)
                .setMaxBatchLogCount(100).build();

        NorveBexLogger.INSTANCE.addAdapter(fileLogAdapter);
        // Debug builds log at DEBUG, release builds at INFO.
        NorveBexLogger.INSTANCE.setLevel(isDebug ? NorveBexLoggerLevel.DEBUG : NorveBexLoggerLevel.INFO);
    }

    /**
     * Returns mContext, which stays null until init has run.
     */
    static Application getContextOf(MainEntrance mainEntrance) {
        return mainEntrance.mContext;
    }

    static void initDatabase(MainEntrance mainEntrance) {
        mainEntrance.initDB();
    }

    static void initDHScannerFor(MainEntrance mainEntrance, Application context) {
        mainEntrance.initDHScanner(context);
    }

    /**
     * Message provider for PermissionRequester; delegates to getHostStringByName.
     */
    static CharSequence getHostString(Context context, String str) {
        return getHostStringByName(context, str);
    }

    /**
     * Maps the five known permission-dialog keys to string resources; a null or empty key and any
     * other key all return null.
     */
    private static CharSequence getHostStringByName(Context context, String str) {
        if (TextUtils.isEmpty(str)) return null;

        CharSequence charSequence;
        switch (str) {
            case "Common_Permission_Request_Due_To_Reject_Never":
                charSequence = context.getString(R.string.Common_Permission_Request_Due_To_Reject_Never);
                break;
            case "common_cancel":
                charSequence = context.getString(R.string.common_cancel);
                break;
            case "common_refuse":
                charSequence = context.getString(R.string.common_refuse);
                break;
            case "ddns_agree":
                charSequence = context.getString(R.string.ddns_agree);
                break;
            case "device_add_config_set":
                charSequence = context.getString(R.string.device_add_config_set);
                break;
            default:
                charSequence = null;
        }
        return charSequence;
    }
}
