/*
 * Bridges Flutter pages and native Android code in both directions. The constructor registers the
 * instance with the default EventBus and attaches FlutterBoost listeners by event name. Each
 * listener turns a Flutter message into native work: posting EventBus events, filling the shared
 * add-device state in DeviceRepository, caching values, configuring the session and SDK, or
 * starting activities. The @Subscribe methods carry native EventBus events back to Flutter, either
 * as FlutterBoost events such as device-list refreshes or as Flutter pages opened through
 * PageRouter. The add-device flow is shared state: Flutter handlers and PushSiteEvent write into
 * DeviceRepository.getAddDeviceInfo(), and DmssSiteEvent "back" posts report a chosen site to the
 * native side.
 */
package com.zalletia.reactmoudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dahua.dhplaycomponent.common.GsonSingle;
import com.talberel.businesslogic.base.Business;
import com.talberel.businesslogic.db.ArcPartLink;
import com.talberel.businesslogic.db.ArcPartManager;
import com.talberel.care.entitydefine.DecryptedCredential;
import com.zalletia.MainEntrance;
import com.zalletia.event.PushServiceEvent;
import com.zalletia.push.CloseCallSoundEvent;
import com.zalletia.utils.BeanUtils;
import com.google.gson.Gson;
import com.telberen.client.TelberenClientEnvironment;
import com.idlefish.flutterboost.FlutterBoost;
import com.lorreno.opensdk.api.utils.Utils;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.dialog.PreSleepTipDialog;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.eventbus.event.DmssPermissionEvent;
import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.eventbus.event.EditArcAreaEvent;
import com.mm.android.care.common.eventbus.event.FlutterFloatViewEvent;
import com.mm.android.care.common.eventbus.event.PushSiteEvent;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.DeviceUtils;
import com.mm.android.sassmodule.PlayTokenDecrypt;

import app.event.ActionEvent;
import app.session.DeviceRepository;
import app.core2.UserSession;

import logging.AppLogger;
import cache.CacheManager;
import app.prirodex.PageRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import busevent.DevFlushEvent;
import busevent.PageTransitionAnim;
import busevent.ReFreshEvent;
import busevent.SiteRefreshEvent;

import melmera.DefenceHelper;
import melmera.MelmeRaRespLocationEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBusinessModule {

    /**
     * Fully qualified class name that go_Config resolves at run time with Class.forName. If the
     * class is absent, the lookup throws, and that handler catches the exception and prints it.
     */
    static final String goConfig = "com.company.netsdk.activity.MainActivity";
    /**
     * Context supplied at construction. It is used for cache access, app version and device id
     * lookups, ARouter navigation and loading the account type. Unlike getCurrentActivity(), it
     * does not change from call to call and is not re-checked for null.
     */
    Context reactContext;

    public NativeBusinessModule(Context context) {
        // From here on, the @Subscribe methods below receive events posted to the default bus, on
        // the main thread as their annotations request.
        EventBus.getDefault().register(this);
        this.reactContext = context;

        // Generic relay: the map Flutter sends is copied and sent straight back to Flutter under
        // the key held in its event_type_name entry. For example, {event_type_name:
        // "deviceListRefresh", x: 1} is re-sent as a deviceListRefresh event carrying that same
        // map. A missing entry gives a null key, and a non-String entry makes the cast throw.
        FlutterBoost.instance().addEventListener("flutter_common_event", (key, arguments) -> {
            String eventTypeName = (String) arguments.get("event_type_name");
            Map<String, Object> dictionary = new HashMap<>(arguments);
            sendFlutterEvent(eventTypeName, dictionary);
        });


        // Every message on this channel only posts a CloseCallSoundEvent; its arguments are
        // ignored.
        FlutterBoost.instance().addEventListener("calling_bgAudio_event", (key, arguments) -> {
            EventBus.getDefault().post(new CloseCallSoundEvent());
        });

        FlutterBoost.instance().addEventListener("float_task_count_update", (key, arguments) -> {
            // count is a signed delta that must arrive as an Integer, or the cast fails. For
            // example, -2 becomes setMinusCount(2), 3 becomes setAddCount(3), and 0 takes the add
            // branch with 0. A missing count throws NullPointerException on unboxing.
            int count = (int) arguments.get("count");
            FlutterFloatViewEvent eventObj = new FlutterFloatViewEvent("update_float_view");
            if (count < 0) {
                eventObj.setMinusCount(Math.abs(count));
            } else {
                eventObj.setAddCount(count);
            }
            ProviderManager.getEventReceiver().onEvent(eventObj);
        });

        FlutterBoost.instance().addEventListener("login_auth_failed", (key, arguments) -> {
            // The plain String itself is posted as the event object, so only subscribers whose
            // parameter type accepts a String receive it.
            EventBus.getDefault().post("login_auth_failed");
        });

        FlutterBoost.instance().addEventListener(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER, (key, arguments) -> {
            // Same pattern as login_auth_failed: the String constant itself is the event posted on
            // the bus.
            EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER);
        });

        FlutterBoost.instance().addEventListener(DeviceManagerCommonEvent.CHANGE_COMPANY_NOTIFY, (key, arguments) -> {
            // Forwards the company-change notice as the constant String, with no arguments
            // attached.
            EventBus.getDefault().post(DeviceManagerCommonEvent.CHANGE_COMPANY_NOTIFY);
        });

        FlutterBoost.instance().addEventListener("go_wifi_event", (key, arguments) -> {
            // Concatenating with "" turns a missing value into the text "null". That text is not
            // empty, so it reaches the final else and maps to WIRELESS_CAMERA; only an explicitly
            // empty string takes the isEmpty branch.
            String deviceCatalog = arguments.get("deviceCatalog") + "";
            String info = (String) arguments.get("deviceInfo");
            try {
                // Pipeline: parse the deviceInfo JSON into DeviceEnterInfo, convert it to a
                // DeviceEntity, set the hosted flag and credentials, copy fields, reset the
                // add-device info, choose a type from the catalog, then hand the entity to
                // goAddDeviceForResult.
                JSONObject jsonObject = new JSONObject(info);
                DeviceEnterInfo deviceEnterInfo = Utils.toBeanByJSON(jsonObject, DeviceEnterInfo.class);
                DeviceEntity deviceEntity = deviceEnterInfo.toDeviceEntity();
                String shareStatus = deviceEnterInfo.shareStatus;
                // A shareStatus of "share", in any letter case, sets hosted to 1; null or any
                // other value sets it to 0.
                if (shareStatus != null && shareStatus.equalsIgnoreCase("share")) {
                    deviceEntity.setHosted(1);
                } else {
                    deviceEntity.setHosted(0);
                }
                String playToken = deviceEnterInfo.playToken;
                // Decryption runs only when both the token and the device id are present. A null
                // or empty user name or password in the result leaves the entity's current value
                // in place.
                if (playToken != null && deviceEnterInfo.deviceId != null) {
                    DecryptedCredential credential = PlayTokenDecrypt.decrypt(deviceEnterInfo.deviceId, playToken);
                    if (credential != null) {
                        if (credential.getUserName() != null && !credential.getUserName().isEmpty()) {
                            deviceEntity.setUserName(credential.getUserName());
                        }
                        if (credential.getPassword() != null && !credential.getPassword().isEmpty()) {
                            deviceEntity.setRealPwd(credential.getPassword());
                        }
                    }
                }

                // These copies run after toDeviceEntity, so they overwrite whatever it set for the
                // same fields and decide the final values.
                deviceEntity.setAbility(deviceEnterInfo.ability);
                deviceEntity.setDeviceCatalog(deviceEnterInfo.deviceCatalog);
                deviceEntity.setDeviceModel(deviceEnterInfo.deviceModel);
                deviceEntity.setSN(deviceEnterInfo.deviceId);
                deviceEntity.setDeviceType(deviceEnterInfo.devType);
                deviceEntity.setDeviceName(deviceEnterInfo.name);
                deviceEntity.setBrand(deviceEnterInfo.brand);

                // Clearing must come first. The setters below write into the object returned by
                // getAddDeviceInfo(), so clearing afterwards would discard them.
                DeviceRepository.clearAddDeviceInfo();
                DeviceRepository.getAddDeviceInfo().setSn(deviceEnterInfo.deviceId);
                DeviceRepository.getAddDeviceInfo().setIsDmss(false);
                // Mapping is case-insensitive: NVR gives NVR_DEVICES, DVR and XVR give
                // DVR_XVR_DEVICES, VTO gives DOOR_DEVICES, ARC gives MODEL_ARC3000H, and IPC or
                // anything else gives WIRELESS_CAMERA. It reads the separate deviceCatalog
                // argument, not deviceEnterInfo.deviceCatalog.
                if (!TextUtils.isEmpty(deviceCatalog)) {
                    if (deviceCatalog.equalsIgnoreCase("IPC")) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.WIRELESS_CAMERA);
                    } else if (deviceCatalog.equalsIgnoreCase("NVR")) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.NVR_DEVICES);
                    } else if (deviceCatalog.equalsIgnoreCase("DVR")) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.DVR_XVR_DEVICES);
                    } else if (deviceCatalog.equalsIgnoreCase("XVR")) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.DVR_XVR_DEVICES);
                    } else if (deviceCatalog.equalsIgnoreCase("VTO")) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.DOOR_DEVICES);
                    } else if (deviceCatalog.equalsIgnoreCase("ARC")) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.MODEL_ARC3000H);
                    } else {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.WIRELESS_CAMERA);
                    }
                } else {
                    DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.WIRELESS_CAMERA);
                }
                // Launches from FlutterBoost's current activity. Only JSONException is caught
                // around this block, so other exceptions leave the listener uncaught.
                UserSession.getInstance().goAddDeviceForResult(FlutterBoost.instance().currentActivity(), BeanUtils.getReflectionDmssDeviceEntity(deviceEntity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


        FlutterBoost.instance().addEventListener("add_device_select_site", (key, arguments) -> {
            {
                // A missing siteId is stored as the text "null". The site is written both to the
                // site_id cache key and to the add-device info before "back" is posted;
                // onDoDmssSiteEvent acts only on "go" and ignores it.
                String siteId = arguments.get("siteId") + "";
                CacheManager.forContext(reactContext).put("site_id", siteId);
                DeviceRepository.getAddDeviceInfo().setSiteId(siteId);
                DeviceRepository.getAddDeviceInfo().setIsDmss(false);
                EventBus.getDefault().post(new DmssSiteEvent("back"));
            }
        });

        FlutterBoost.instance().addEventListener("go_password", (key, arguments) -> {
            // String.valueOf on a missing value yields "null", which is not blank, so that text
            // gets encrypted rather than skipped.
            String passWord = String.valueOf(arguments.get("password"));
            String result = "";
            try {
                String keyStr = arguments.get("sn") + "";
                // A blank password leaves result empty. Because the reply is sent from finally,
                // Flutter always receives rn_sd_event: an empty string on a blank password or when
                // encryption throws.
                if (passWord.trim().length() > 0) {
                    result = Aes256Utils.getEncryptStr(passWord.trim(), keyStr.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Map<String, Object> dict = new HashMap<>();
                dict.put("password", result);
                sendEvent("rn_sd_event", dict);
            }
        });

        FlutterBoost.instance().addEventListener("flutter_close_page_event", (key, arguments) -> {
            String eventTypeName = (String) arguments.get("event_type_name");
            // event_type_name is only logged; every message here posts the same
            // CHANGE_TO_ADD_SWITCH_FINISH action whatever its type.
            AppLogger.debug("CloseAddDevicePage ", " flutter_close_page_event  typeName = " + eventTypeName);
            EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_SWITCH_FINISH));
        });

        FlutterBoost.instance().addEventListener("go_channelInfo", (key, arguments) -> {
            String linkDeviceSN = arguments.get("deviceId") + "";
            String partSN = arguments.get("sensorsn") + "";
            // Looks up the link record for the pair of sensorsn and deviceId. Both are turned to
            // text first, so missing values search for "null".
            ArcPartLink arcPartLink = ArcPartManager.instance(reactContext).getLinkDeviceByPartSn(partSN, linkDeviceSN);
            String linkDeviceStr = "";
            // With no record the reply carries an empty string rather than JSON, so Flutter always
            // gets a get_channelInfo answer.
            if (arcPartLink != null) {
                linkDeviceStr = GsonSingle.getGsonInstance().toJson(arcPartLink);
            }
            Map<String, Object> dict = new HashMap<>();
            dict.put("linkDevStr", linkDeviceStr);
            sendEvent("get_channelInfo", dict);
        });


        FlutterBoost.instance().addEventListener("go_closeFlutter", (key, arguments) -> {
            // Finishes whichever activity FlutterBoost reports as current; the arguments are not
            // read.
            FlutterBoost.instance().currentActivity().finish();
        });

        FlutterBoost.instance().addEventListener("update_accesslechangeToken", (key, arguments) -> {
            String accessLechangetoken = "";
            // A missing token becomes an empty string. Business always receives the value, but the
            // cache copy is written only when a current activity exists, because the cache is
            // opened from that activity; the log line records which case occurred.
            if (arguments.get("accesslechangeToken") != null) {
                accessLechangetoken = arguments.get("accesslechangeToken").toString();
            }
            Business.getInstance().setPassword(accessLechangetoken);
            AppLogger.info("update accesslechangeToken", (getCurrentActivity() == null ? "Current Activity is null" : "Current Activity is not null"));
            if (getCurrentActivity() != null) {
                CacheManager.forContext(getCurrentActivity()).put("accesslechangeToken", accessLechangetoken);
            }
        });

        FlutterBoost.instance().addEventListener("go_SynchronizationUser", (key, arguments) -> {
            // Syncs a login from Flutter into native code. It fills UniUserInfo, initialises the
            // service clients and environment headers, stores Business fields, posts
            // PushServiceEvent, echoes the arguments to Flutter as businessInfo, and finally
            // configures the SDK.
            UniUserInfo uniUserInfo = new UniUserInfo();
            uniUserInfo.setOpenUserId(String.valueOf(arguments.get("userId")));
            uniUserInfo.setOpenUserToken(String.valueOf(arguments.get("accesslechangeToken")));
            // This later setOpenUserId call, using openUserId, sets the value that is stored; the
            // earlier call with userId is overwritten.
            uniUserInfo.setOpenUserId(String.valueOf(arguments.get("openUserId")));
            // Long.parseLong throws NumberFormatException when userId is missing ("null") or not
            // numeric. The listener then stops before any session or Business state below is set.
            uniUserInfo.setUserId(Long.parseLong(String.valueOf(arguments.get("userId"))));
            uniUserInfo.setToken(String.valueOf(arguments.get("accessToken")));
            uniUserInfo.setUsername(String.valueOf(arguments.get("userName")));
            UserSession.getInstance().setUserInfo(uniUserInfo);
            UserSession.getInstance().getSaasService().initTelberenCosClient(MainEntrance.getInstance().getEnvironmentConfig().getChannel(),
                    "phone", "", "", "", DeviceUtils.getAppVersionName(reactContext), 1, MainEntrance.getInstance().getEnvironmentConfig().getPassword(), MainEntrance.getInstance().getEnvironmentConfig().getToken());
            UserSession.getInstance().getSaasService().initCosSignKey(Business.getSignKey(), DeviceUtils.getAppVersionName(reactContext));
            TelberenClientEnvironment.setSaasPrefixUri(MainEntrance.getInstance().getEnvironmentConfig().getDeviceId());
            // Both headers are built from the same accessToken and differ only in the case of the
            // "bearer"/"Bearer" prefix.
            TelberenClientEnvironment.setCosAuth("bearer " + arguments.get("accessToken"));
            TelberenClientEnvironment.setDolynkToken("Bearer " + arguments.get("accessToken"));
            TelberenClientEnvironment.setPhoneId(DeviceUtils.getDeviceId(reactContext));
            TelberenClientEnvironment.setDolynkDeviceId("command");
            TelberenClientEnvironment.setAppVersion(DeviceUtils.getAppVersionName(reactContext));

            Business.getInstance().setAppToken(String.valueOf(arguments.get("accessToken")));
            // The account type saved here is read back through loadAccountType in configureSdk
            // below and in the site-page handlers of this class.
            Business.getInstance().saveAccountType(reactContext, String.valueOf(arguments.get("accountType")));
            Business.getInstance().setPassword(String.valueOf(arguments.get("accesslechangeToken")));
            if (getCurrentActivity() != null) {
                CacheManager.forContext(getCurrentActivity()).put("accesslechangeToken", String.valueOf(arguments.get("accesslechangeToken")));
            }
            Business.getInstance().setUserId(String.valueOf(arguments.get("userId")));
            Business.getInstance().setHost2(String.valueOf(arguments.get("host")));
            Business.getInstance().setAppVersion(DeviceUtils.getAppVersionName(reactContext));
            EventBus.getDefault().post(new PushServiceEvent());
            Business.getInstance().disableVerboseLogs(String.valueOf(arguments.get("openUserId")));

            FlutterBoost.instance().sendEventToFlutter("businessInfo", arguments);
            // Must stay after the setters above, because getAppToken and loadAccountType return
            // the values just stored.
            Business.getInstance().configureSdk(Business.getInstance().getAccessKey(), Business.getInstance().getPrefixUri(),
                    1, Business.getInstance().loadAccountType(reactContext), Business.getInstance().getAppToken(), Business.getSignKey(), DeviceUtils.getAppVersionName(reactContext),
                    DeviceUtils.getDeviceId(reactContext));
        });

        FlutterBoost.instance().addEventListener("go_floatWindow", (key, arguments) -> {
            // Asks the event receiver to add a float view; the arguments are unused.
            FlutterFloatViewEvent eventObj = new FlutterFloatViewEvent("add_float_view");
            ProviderManager.getEventReceiver().onEvent(eventObj);
        });

        FlutterBoost.instance().addEventListener("go_switchPwdAES256", (key, arguments) -> {
            try {
                // Unlike go_password, nothing is trimmed or checked for empty here. If encryption
                // throws, the exception is printed and no switchReturnAESPwd reply is sent.
                String passWord = String.valueOf(arguments.get("devPassword"));
                String keyStr = String.valueOf(arguments.get("sn"));
                String aesPwd = Aes256Utils.getEncryptStr(passWord, keyStr);
                HashMap<String, Object> dic = new HashMap<>();
                dic.put("aespwd", aesPwd);
                FlutterBoost.instance().sendEventToFlutter("switchReturnAESPwd", dic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Sent once, with a null payload, each time an instance is constructed, so Flutter
        // refreshes its site device list.
        FlutterBoost.instance().sendEventToFlutter("siteDeviceListRefresh", null);

        FlutterBoost.instance().addEventListener("go_Config", (key, arguments) -> {
            try {
                // Without a current activity, the request is dropped silently.
                Activity activity = getCurrentActivity();
                if (activity != null) {
                    Class<?> cls = Class.forName(goConfig);
                    activity.startActivity(new Intent(activity, cls));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        FlutterBoost.instance().addEventListener("go_AlarmBox", (key, arguments) -> {
            // Only prepares state through goAlarmBox; this listener starts no page.
            String info = (String) arguments.get("deviceInfo");
            goAlarmBox(info);
        });

        FlutterBoost.instance().addEventListener("MelmeRaReqLocationEvent", (key, arguments) -> {
            // A fresh DefenceHelper instance is posted as the request event; the arguments are
            // ignored.
            EventBus.getDefault().post(new DefenceHelper());
        });

        FlutterBoost.instance().addEventListener("goto_detector3_fragment", (key, arguments) -> {
            EventBus.getDefault().post(new ActionEvent("RelayProBack"));
        });

        //播放视频
        FlutterBoost.instance().addEventListener("nativePlayVideo", (key, arguments) -> {
            // Missing values arrive as the text "null" because of String.valueOf. Navigation uses
            // the module's context rather than the current activity.
            String videoUrl = String.valueOf(arguments.get("videoUrl"));
            String videoName = String.valueOf(arguments.get("videoName"));
            ARouter.getInstance().build("/FrameModule/activity/NetworkVideoPlayActivity")
                    .withString("videoUrl", videoUrl)
                    .withString("videoName", videoName)
                    .navigation(reactContext);
        });

        FlutterBoost.instance().addEventListener("show_device_sleep_dialog", (key, arguments) -> {
            try {
                // The dialog needs an activity, so without one the request is dropped.
                // secondToSleep must be an Integer; any failure, including a failed cast, is
                // rethrown wrapped in RuntimeException.
                if (getCurrentActivity() == null) {
                    return;
                }
                String deviceId = String.valueOf(arguments.get("deviceId"));
                int sleepTime = (int) arguments.get("secondToSleep");
                new PreSleepTipDialog(getCurrentActivity())
                        .setDeviceId(deviceId)
                        .setPreSleepValue(sleepTime)
                        .show();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private Activity getCurrentActivity() {
        // FlutterBoost's current activity, read fresh on each call. It can be null, which is why
        // most callers check before using it.
        return FlutterBoost.instance().currentActivity();
    }

    /**
     * Follows the go_wifi_event parsing, but differs in four ways. It returns on a null bean, and
     * uses the device id as the name when deviceName is empty. It also stores the whole
     * DeviceEnterInfo in DeviceRepository and sets the site id from the JSON instead of a device
     * type. Every exception is caught and printed.
     */
    private void goAlarmBox(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            DeviceEnterInfo deviceEnterInfo = Utils.toBeanByJSON(jsonObject, DeviceEnterInfo.class);
            if(deviceEnterInfo == null){
                return;
            }
            DeviceEntity deviceEntity = deviceEnterInfo.toDeviceEntity();
            String shareStatus = deviceEnterInfo.shareStatus;
            if (shareStatus != null && shareStatus.equalsIgnoreCase("share")) {
                deviceEntity.setHosted(1);
            }else{
                deviceEntity.setHosted(0);
            }
            String playToken = deviceEnterInfo.playToken;
            if (playToken != null && deviceEnterInfo.deviceId != null) {
                DecryptedCredential credential = PlayTokenDecrypt.decrypt(deviceEnterInfo.deviceId, playToken);
                if (credential != null) {
                    if (credential.getUserName() != null  && !credential.getUserName().isEmpty()) {
                        deviceEntity.setUserName(credential.getUserName());
                    }
                    if (credential.getPassword() != null && !credential.getPassword().isEmpty()) {
                        deviceEntity.setRealPwd(credential.getPassword());
                    }
                }
            }
            deviceEntity.setAbility(deviceEnterInfo.ability);
            deviceEntity.setDeviceCatalog(deviceEnterInfo.deviceCatalog);
            deviceEntity.setDeviceModel(deviceEnterInfo.deviceModel);
            deviceEntity.setSN(deviceEnterInfo.deviceId);
            deviceEntity.setDeviceType(deviceEnterInfo.devType);
            deviceEntity.setDeviceName(TextUtils.isEmpty(deviceEnterInfo.deviceName) ? deviceEnterInfo.deviceId : deviceEnterInfo.deviceName );
            deviceEntity.setBrand(deviceEnterInfo.brand);
            // The stored DeviceEnterInfo is what onDmssPermissEvent logs for error code 23032.
            DeviceRepository.setDeviceEnterInfo(deviceEnterInfo);
            // Cleared before the site id is set, so the add-device info holds only this device's
            // site and the isDmss flag.
            DeviceRepository.clearAddDeviceInfo();
            DeviceRepository.getAddDeviceInfo().setSiteId(deviceEnterInfo.siteId);
            DeviceRepository.getAddDeviceInfo().setIsDmss(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendEvent(String vey, Map<String, Object> dictionary) {
        // Same effect as sendFlutterEvent: forwards the key and map to Flutter unchanged.
        FlutterBoost.instance().sendEventToFlutter(vey, dictionary);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArcDelEvent(BaseEvent event) {
        try {
            // Both device_deleted and device_name_modify send the same payload-less
            // deviceListRefresh; other codes are ignored. A null code throws, and the exception is
            // caught and printed.
            if (event.getCode().equals("device_deleted")) {
                FlutterBoost.instance().sendEventToFlutter("deviceListRefresh", null);
            } else if (event.getCode().equals("device_name_modify")) {
                FlutterBoost.instance().sendEventToFlutter("deviceListRefresh", null);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevFlushEvent(DevFlushEvent event) {
        // Sends two refreshes, each carrying its own name under event_type_name, the same payload
        // shape the flutter_common_event relay echoes.
        Map<String, Object> dictionary = new HashMap<>();
        dictionary.put("event_type_name", "deviceListRefresh");
        FlutterBoost.instance().sendEventToFlutter("deviceListRefresh", dictionary);
        Map<String, Object> dict1 = new HashMap<>();
        dict1.put("event_type_name", "siteDeviceListRefresh");
        FlutterBoost.instance().sendEventToFlutter("siteDeviceListRefresh", dict1);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDmssPermissEvent(DmssPermissionEvent event) {
        // Code 23032 only logs the stored DeviceEnterInfo as JSON, and code 70101 opens the
        // service-package expiry page. Every other error code is ignored.
        if (event.errorCode == 23032) {
            AppLogger.debug("50536", "devInfo = " + new Gson().toJson(DeviceRepository.getDeviceEnterInfo()));
        } else if (event.errorCode == 70101) {
            PageRouter.openPageByUrl(FlutterBoost.getCurrentActivity(), "ecloud://flutterPage/HomePageServicePackageExpireWidget", new HashMap<>(), "");
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoDmssSiteEvent(DmssSiteEvent event) {
        // Only "go" is handled; "back" events such as those posted in this class fall through.
        // event.event must be non-null or equalsIgnoreCase throws.
        if (event.event.equalsIgnoreCase("go")) {
            AppLogger.info("PushSiteEvent event", "跳转到站点");
            // Caller-supplied params are changed in place, overwriting any existing values for
            // these keys, and isAddDevice is added only in the no-params branch. requestCode and
            // fromNative travel to the Flutter page so its result can be matched on return.
            if (event.params != null) {
                event.params.put("depositMode", "0");
                event.params.put("accountType", Business.getInstance().loadAccountType(reactContext));
                event.params.put("requestCode", event.requestCode);
                event.params.put("fromNative", true);
                PageRouter.openPageByUrl(FlutterBoost.getCurrentActivity(), "ecloud://flutterPage/AddDevSiteWidget", event.params, "");
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("isAddDevice", "1");
                params.put("depositMode", "0");
                params.put("accountType", Business.getInstance().loadAccountType(reactContext));
                params.put("requestCode", event.requestCode);
                params.put("fromNative", true);
                PageRouter.openPageByUrl(FlutterBoost.getCurrentActivity(), "ecloud://flutterPage/AddDevSiteWidget", params, "");
            }
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoSiteEvent(PageTransitionAnim event) {
        // Any PageTransitionAnim opens the site list page with fixed parameters; the event's
        // contents are not read.
        AppLogger.info("PushSiteEvent event", "跳转到站点");
        Map<String, Object> params = new HashMap<>();
        params.put("isAddDevice", "1");
        params.put("depositMode", "0");
        params.put("accountType", Business.getInstance().loadAccountType(reactContext));
        PageRouter.openPageByUrl(FlutterBoost.getCurrentActivity(), "ecloud://flutterPage/SiteListWidget", params, "");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditArcAreaEvent(EditArcAreaEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent event) {
        // Only CHANGE_TO_ADD_FINISH is handled. It sends a payload-less siteDeviceListRefresh and
        // then a deviceListRefresh carrying its name, the same two events onDevFlushEvent sends,
        // with the first one lacking a payload here.
        if (ActionEvent.CHANGE_TO_ADD_FINISH.equals(event.getCode())) {
            //添加结束
            try {
                FlutterBoost.instance().sendEventToFlutter("siteDeviceListRefresh", null);

                Map<String, Object> dict = new HashMap<String, Object>();
                dict.put("event_type_name", "deviceListRefresh");
                sendFlutterEvent("deviceListRefresh", dict);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshEvent(ReFreshEvent event) {
        // Tells Flutter to refresh with a null payload; the event's contents are not read.
        sendEvent("Net_Refresh", null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMelmeRaRespLocationEvent(MelmeRaRespLocationEvent event) {
        throw null;
    }


    void sendFlutterEvent(String key, Map<String, Object> dictionary) {
        // Package-private twin of sendEvent, used by the flutter_common_event relay and
        // onEvent(ActionEvent).
        FlutterBoost.instance().sendEventToFlutter(key, dictionary);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushSiteEvent event) {
        // The cache write needs an activity, but the repository is updated either way. The
        // add-device info is not cleared here, so the site and DST fields are added to whatever
        // the device flow already stored.
        if (getCurrentActivity() != null) {
            AppLogger.debug("PushSiteEvent event", event.site);
            CacheManager.forContext(getCurrentActivity()).put("site_id", event.site);
        }
        DeviceRepository.getAddDeviceInfo().setSiteId(event.site);
        DeviceRepository.getAddDeviceInfo().setSiteAreaIndex(event.siteAreaIndex);
        DeviceRepository.getAddDeviceInfo().setIsDmss(false);
        DeviceRepository.getAddDeviceInfo().getDeviceType();
        DeviceRepository.getAddDeviceInfo().setBeginSunTime(event.beginSunTime);
        DeviceRepository.getAddDeviceInfo().setEndSunTime(event.endSunTime);
        DeviceRepository.getAddDeviceInfo().setBeginWeekSunTime(event.beginWeekSunTime);
        DeviceRepository.getAddDeviceInfo().setEndWeekSunTime(event.endWeekSunTime);
        DeviceRepository.getAddDeviceInfo().setDstEnable(event.dstEnable);
        // Carries requestCode and the site result consumer back in the "back" event so that the
        // waiting side can take the chosen site.
        EventBus.getDefault().post(new DmssSiteEvent("back", event.requestCode, event.siteResultConsumer));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SiteRefreshEvent event) {
        try {
            // Sends a payload-less siteDeviceListRefresh; any exception is caught and printed.
            FlutterBoost.instance().sendEventToFlutter("siteDeviceListRefresh", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
