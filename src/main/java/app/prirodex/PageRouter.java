/*
 * Turns route URLs and parameter maps into screen launches. openPageByUrlWithRequestCode first
 * drops repeated taps on the same page, then dispatches on the URL prefix to one of three targets:
 * Flutter containers built through FlutterBoost, native screens reached through ARouter or
 * explicit intents, or the separate cohub router. The device preview, door intercom, motion zone
 * and event playback routes resolve the device and its channels from the per-user local DAOs and
 * pack them into a Bundle for the player; only preview falls back to a server fetch on a
 * background task. The static fields currentPageUrl and lastClickTime are shared by every call and
 * hold the debounce state. Exceptions raised inside the dispatcher are caught and printed rather
 * than passed to its callers.
 */
package app.prirodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.android.localfile.ui.MyFileActivity;
import com.talberel.ecloud.fnativelib.ExBoostFlutterNoFloatActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.asyncbuilder.AsyncBuilder;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.dmss.AppDefine;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.DeviceEntityExtensionKt;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.entity.device.DevicePermissionInfo;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.FlutterPrefrencesHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.sassmodule.repo.SiteManager;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so the debounce fields below are process-wide.
 */
public class PageRouter {
    /**
     * Opens the Flutter permission-request page for preview access. deviceInfo is sent as a JSON
     * string, not a nested map, e.g. {"deviceCatalog":<catalog>,"deviceId":<SN>}. The URL matches
     * no case in the dispatcher's page table, so it takes the default branch: an opaque
     * ExBoostFlutterActivity started with request code 0, with the empty uniqueId turned into
     * null.
     */
    public static void openDevicePermissionPage(Context context, DeviceEntity info) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("authType", "preview");
        params.put("checkPerm", true);
        JSONObject temp = new JSONObject();

        // If a put fails, the exception is printed and deviceInfo still carries whatever keys were
        // added before the failure.
        try {
            temp.put("deviceCatalog",info.getDeviceCatalog());
            temp.put("deviceId",info.getSN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("deviceInfo",temp.toString());

        openPageByUrl(context, "ecloud://flutterPage/ApplyDevicePermissionPage", params,"");
    }


    // 获取通道并跳转预览
    private static void openPreviewWithDevice(Map<String, Object> params, Context context, String sn, DeviceEntity deviceEntity) {
        // Resolves which channels to play and launches the preview player; the DAO is keyed by the
        // same getUsername(3) value used by every DAO lookup in this class.
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        // Device type 12 skips channel selection entirely; openDoorPlayPage reloads the device
        // from the cache using params' deviceId, so that entry must match sn.
        if (deviceEntity.getDeviceType() == 12) {
            // 门禁跳转到对讲界面
            openDoorPlayPage(params, context);
            return;
        }

        ArrayList<Integer> channelIds = new ArrayList<>();
        // The converted device is filled with channels below before it is serialised into the
        // bundle.
        Device mDevice = deviceEntity.toDevice();
        // A specific channel is honoured only when params carries channelId and the device is not
        // dual-eye; for a dual-eye device every stored channel is used even when a channelId was
        // passed.
        boolean isMultiChannelCachedDevice = params.containsKey("channelId") && !DeviceExtensionKt.isDualEye(mDevice);
        if (isMultiChannelCachedDevice) {
            // channelId is read through toString, so both an Integer 2 and the string "2" parse to
            // 2; the lookup is by channel number under this SN, and the stored id of the match,
            // not the number, goes into gIds.
            int channelId = Integer.parseInt(params.get("channelId").toString());
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(sn, channelId);
                // When the cache lacks that channel, a toast is shown, the device is requested
                // from the server in a background task via runInBackgroundIgnoreResult, and this
                // call returns without opening the player.
                if (channelEntity == null) {
                    PageRouter.showToast(context, context.getString(StringRes.channelNotFound));
                    // 本地无此通道时从服务器刷新设备信息
                    AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
                        @Override
                        public DeviceEntity doInBackground() throws Exception {
                            return NetworkAdapter.getInstance().getDeviceBySn(sn);
                        }
                    }).runInBackgroundIgnoreResult();
                    return;
                } else {
                    channelIds.add(channelEntity.toChannel().getId());
                }
            } else {
                // Without a usable channelId, every cached channel of the device is queued in DAO
                // order; an empty cache yields an empty gIds list.
                List<ChannelEntity> channelList = channelDao.getChannelListBySN(sn);
                for (ChannelEntity channelEntity : channelList) {
                    channelIds.add(channelEntity.toChannel().getId());
                }
            }
            // The device carries its stored channels, as the play screen's settings entry hands
            // them on (BasePreviewFragment.onDeviceChanged).
            for (ChannelEntity channelEntity : channelDao.getChannelListBySN(sn)) {
                mDevice.getChannelList().add(channelEntity.toChannel());
            }

            Bundle bundle = new Bundle();
            // Worked cases: a four-channel device opened without channelId gives four ids and a
            // multi-window player; the same device opened with channelId 2 gives one id and a
            // single window; a dual-eye device is single-window regardless of count.
            if (channelIds.size() <= 1 || DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                bundle.putBoolean("play_with_single_window", true);
            }
        // playMode is forwarded only when it arrived as a Number such as an Integer or Long; a
        // string value is not put into the bundle.
        Object playModePayload = params.get("playMode");
        if (playModePayload instanceof Number) {
            bundle.putInt("playMode", ((Number) playModePayload).intValue());
        }
        bundle.putIntegerArrayList("gIds", channelIds);
            // channelNames is always the string "0", here and in the other two player launches.
            bundle.putString("channelNames", 0 + "");
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", false);
            if (mDevice != null) {
                bundle.putString("deviceSN", sn);
            }

            // The device is stored after its channel list was filled above, so the player receives
            // it with channels attached.
            bundle.putSerializable("device", mDevice);
            bundle.putString("previewType", "cloud");
            // permissionList is copied only when present and is cast to String, so a non-string
            // value throws ClassCastException.
            if (params.containsKey("permissionList")) {
                bundle.putString("permissionList", (String) params.get("permissionList"));
            }
            // play_is_all_site is true only when a current site exists, its id is empty and its
            // name equals the localized all-sites string; a null current site gives false.
            SiteEntity site = SiteManager.getInstance().getCurrentSite();
            bundle.putBoolean("play_is_all_site", site != null &&
                    ("".equals(site.getSiteId()) &&
                            context.getString(StringRes.allSitesName).equals(site.getSiteName())));
            // 跳转预览
            ARouter.getInstance().build("/CarePlayModule/activity/ PlayActivity").withBundle("play_param", bundle).withInt("play_type", AppDefine.PlayType.preview.ordinal()).withTransition(PageTransitionAnim.enterAnim, PageTransitionAnim.exitAnim).navigation(context);
    }

    /**
     * Fetches the device by SN on a background task and continues to openPreviewWithDevice with
     * the original params once the result is delivered through resultInMain. A null result shows a
     * device-not-found toast only when FlutterBoost has a current activity, whose strings are
     * used; a BusinessException shows the same toast through the passed context.
     */
    private static void loadDeviceAndOpenPreview(Map<String, Object> params, final Context context, final String sn) {
        // 从服务器获取设备信息
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
            @Override
            public DeviceEntity doInBackground() throws Exception {
                return NetworkAdapter.getInstance().getDeviceBySn(sn);
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<DeviceEntity>() {
            @Override
            public void onSuccess(DeviceEntity deviceEntity) {
                if (deviceEntity != null) {
                    openPreviewWithDevice(params, context, sn, deviceEntity);
                } else if (FlutterBoost.instance().currentActivity() != null){
                    PageRouter.showToast(context, FlutterBoost.instance().currentActivity().getString(StringRes.deviceNotFound));
                }
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                if (context != null) {
                    PageRouter.showToast(context, context.getString(StringRes.deviceNotFound));
                }
            }
        });
    }


    /**
     * Last page URL, query removed, accepted by openPageByUrlWithRequestCode; it is set before
     * routing starts, so it also records pages that then failed to open or matched no route.
     * Starts empty.
     */
    private static String currentPageUrl = "";   // 记录当前跳转页面
    public static String getCurrentPageUrl() {
        return currentPageUrl;
    }

    /**
     * Wall-clock milliseconds of the most recent isFrequentlyClick call, whether that tap was
     * accepted or dropped.
     */
    private static long lastClickTime = 0;   // 记录上次跳转时间
    //页面快速点击判断
    public static boolean isFrequentlyClick(String url) {
        // Every call overwrites lastClickTime before deciding, so a dropped tap also restarts the
        // window: taps on one URL at 0, 40 and 80 ms drop both later ones, since each gap is 40
        // ms. A tap 30 ms after a different URL passes, because currentPageUrl still holds the
        // earlier page.
        long currentTime = System.currentTimeMillis();
        long dis = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (dis <= 50 && currentPageUrl != null && currentPageUrl.equals(url)) { // 50ms内同一url点击多次算非法
            return true;
        }
        return false;
    }

    private static boolean openFileActivity(String userName) {
        // Starts from FlutterBoost's current activity rather than a caller context; returns false
        // and opens nothing when there is none.
        Activity topActivity = FlutterBoost.instance().currentActivity();
        if (topActivity != null) {
            Intent intent = new Intent(topActivity, MyFileActivity.class);
            intent.putExtra("userName", userName);
            topActivity.startActivity(intent);
            return true;
        }
        return false;
    }

    private static void openMotionAreaPage(Context context, Map<String, Object> map) {
        try {
            // deviceId must be a String and channelId an Integer in the map; any other type, or a
            // missing channelId, throws and is swallowed by the catch below, so nothing opens.
            String deviceId = (String) map.get("deviceId");
            int channelId = (int)map.get("channelId");
            // These DAOs come from the mobilecommon package, not the care DAOs used by the preview
            // paths; a missing device or channel ends the call with no feedback.
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceId);
            if (deviceEntity == null) {
                return;
            }

            com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity = com.mm.android.mobilecommon.cloud.db.dao.ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(deviceId, channelId);
            if (channelEntity == null) {
                return;
            }

            // channel_id carries the stored channel id and channelNum the number taken from the
            // map; motionDetect is passed as null.
            ARouter.getInstance()
                    .build("/DMSSPlayModule/activity/ JalviTecAreaActivity")
                    .withInt("channel_id", channelEntity.toChannel().getId())
                    .withInt("channelNum", channelId)
                    .withSerializable(AppConstant.DEVICE, deviceEntity.toDevice())
                    .withBoolean("is_from_new_area_detect", true)
                    .withSerializable("motionDetect", null)
                    .navigation(context);
        }
        catch (Exception e) {

        }

    }

    /**
     * Both short overloads fix the request code at 0; this one also passes an empty uniqueId,
     * which the Flutter builders turn into null.
     */
    public static void openPageByUrl(Context context, String url, Map<String, Object> arguments) {
        openPageByUrlWithRequestCode(context, url, arguments, "", 0);
    }

    public static void openPageByUrl(Context context,String url, Map<String, Object> arguments,String uniqueId){
        openPageByUrlWithRequestCode(context,url,arguments,uniqueId,0);
    }

    public static void openPageByUrlWithRequestCode(Context context, String url, Map<String, Object> params, String uniqueId, int requestCode) {
        // Keeps everything before the first "?"; a URL with no "?" is kept whole.
        String pageUrl = url.split("\\?")[0];
        Log.i("openPageByUrl",pageUrl);
        if (isFrequentlyClick(pageUrl) == true) {
            Log.i("openPageByUrl","isFrequentlyClick");
            return ;
        }
        // Recorded before routing so the next call's debounce compares against this page.
        currentPageUrl = pageUrl;
        // Everything below runs inside this try, so a ClassCastException or NullPointerException
        // from a wrongly typed or missing parameter is printed and the navigation is skipped.
        try {
            // Flutter 页面路由
            if (url.startsWith("ecloud://flutterPage")
                    || Boolean.TRUE.equals(params.get("fromFlutterBus"))) {
                // Opaque unless the page falls in the dialog group below, which switches it to
                // transparent.
                FlutterActivityLaunchConfigs.BackgroundMode mode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
                // Stays -1 for any page not listed, which sends it to the default container. These
                // numbers only pick a container group and are never used as request codes: 0 to 7
                // are full-screen pages, 8 to 28 dialog pages.
                int flutterPageRequestCode = -1;
                switch (pageUrl) {
                    case "ecloud://flutterPage/PendingTaskWidget":
                        flutterPageRequestCode = 0;
                        break;
                    case "ecloud://flutterPage/RegisterPage":
                        flutterPageRequestCode = 1;
                        break;
                    case "ecloud://flutterPage/PrivacyScreen":
                        flutterPageRequestCode = 3;
                        break;
                    case "ecloud://flutterPage/SplashViewScreen":
                        flutterPageRequestCode = 5;
                        break;
                    case "ecloud://flutterPage/SwitchDeviceDetailScreen":
                        flutterPageRequestCode =4;
                        break;
                    case "ecloud://flutterPage/CommonWebviewScreenNoFloat":
                        flutterPageRequestCode = 6;
                        break;
                    case "ecloud://flutterPage/ForgetPwdScreen":
                        flutterPageRequestCode = 7;
                        break;
                    case "ecloud://flutterPage/ServiceScreen":
                        flutterPageRequestCode = 2;
                        break;
                    case "ecloud://flutterPage/DeleteDeviceScreen":
                        flutterPageRequestCode = 8;
                        break;
                    case "ecloud://flutterPage/ConfirmDialogScreen":
                        flutterPageRequestCode = 9;
                        break;
                    case "ecloud://flutterPage/OsCloudGuideScreen":
                        flutterPageRequestCode = 10;
                        break;
                    case "ecloud://flutterPage/SwitchDeviceAddScreen":
                        flutterPageRequestCode = 11;
                        break;
                    case "ecloud://flutterPage/SwitchDeviceSettingPwdScreen":
                        flutterPageRequestCode = 12;
                        break;
                    case "ecloud://flutterPage/CancelArcShareScreen":
                        flutterPageRequestCode = 13;
                        break;
                    case "ecloud://flutterPage/SwitchDeviceRootSetScreen":
                        flutterPageRequestCode = 14;
                        break;
                    case "ecloud://flutterPage/HomePageServicePackageExpireWidget":
                        flutterPageRequestCode = 15;
                        break;
                    case "ecloud://flutterPage/RestartDeviceScreen":
                        flutterPageRequestCode = 16;
                        break;
                    case "ecloud://flutterPage/FilterDialogWidget":
                        flutterPageRequestCode = 17;
                        break;
                    case "ecloud://flutterPage/StatisticsDateDialogWidget":
                        flutterPageRequestCode = 18;
                        break;
                    case "ecloud://flutterPage/SiteTransferGuideScreen":
                        flutterPageRequestCode = 19;
                        break;
                    case "ecloud://flutterPage/timechoose":
                        flutterPageRequestCode = 20;
                        break;
                    case "ecloud://flutterPage/selectdevice":
                        flutterPageRequestCode = 21;
                        break;
                    case "ecloud://flutterPage/MoveDeviceSiteWidget":
                        flutterPageRequestCode = 22;
                        break;
                    case "ecloud://flutterPage/SwitchDeviceADDSonSettingDialogScreen":
                        flutterPageRequestCode = 23;
                        break;
                    case "ecloud://flutterPage/SwitchDeviceSearchMethodsScreen":
                        flutterPageRequestCode = 24;
                        break;
                    case "ecloud://flutterPage/DeviceListFilter":
                        flutterPageRequestCode = 25;
                        break;
                    case "ecloud://flutterPage/RepairBatchOperationDialogWidget":
                        flutterPageRequestCode = 26;
                        break;
                    case "ecloud://flutterPage/DeviceAlarmOutputDialog":
                        flutterPageRequestCode = 27;
                        break;
                    case "ecloud://flutterPage/DeviceAlarmOutputHorizontalDialog":
                        flutterPageRequestCode = 28;
                        break;
                    default:
                        break;
                }
                Intent intent = null;
                switch (flutterPageRequestCode) {
                    // Codes 0 to 7, e.g. RegisterPage as 1 or ServiceScreen as 2, open opaque in
                    // the no-float container and keep the caller's requestCode.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        intent = new FlutterBoostActivity
                                .CachedEngineIntentBuilder(ExBoostFlutterNoFloatActivity.class)
                                .url(pageUrl).urlParams(params)
                                .uniqueId(!TextUtils.isEmpty(uniqueId) ? uniqueId : null)
                                .backgroundMode(mode)
                                .build(context);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                        // Dialog pages use a transparent background and the dialog container
                        // class.
                        mode = FlutterActivityLaunchConfigs.BackgroundMode.transparent;
                        // DeleteDeviceScreen alone replaces the caller's requestCode with 11, so
                        // the launching activity's onActivityResult sees 11 whatever was passed.
                        if (pageUrl.equalsIgnoreCase("ecloud://flutterPage/DeleteDeviceScreen")){
                            requestCode = 11;
                        }
                        intent = new FlutterBoostActivity
                                .CachedEngineIntentBuilder(com.talberel.ecloud.fnativelib.DialogExBoostFlutterActivity.class)
                                .url(pageUrl).urlParams(params)
                                .uniqueId(!TextUtils.isEmpty(uniqueId) ? uniqueId : null)
                                .backgroundMode(mode)
                                .build(context);
                        break;
                    default:
                        // Unlisted pages, including ApplyDevicePermissionPage and any URL routed
                        // here only through fromFlutterBus, use the opaque ExBoostFlutterActivity;
                        // ArcShareScreen forces requestCode 10.
                        if (pageUrl.equalsIgnoreCase("ecloud://flutterPage/ArcShareScreen")){
                            requestCode  = 10;
                        }
                        intent = new FlutterBoostActivity
                                .CachedEngineIntentBuilder(com.talberel.ecloud.fnativelib.ExBoostFlutterActivity.class)
                                .url(pageUrl).urlParams(params)
                                .uniqueId(!TextUtils.isEmpty(uniqueId) ? uniqueId : null)
                                .backgroundMode(mode)
                                .build(context);
                        break;
                }
                // Only an Activity context can receive a result; any other context starts the page
                // with plain startActivity and the request code is dropped.
                if (context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, requestCode);
                }else {
                    context.startActivity(intent);
                }
            } else if (url.startsWith("ecloud://flutterFragmentPage")) {
                // Fragment 形式的 Flutter 页面不在此处打开

            } else if (url.startsWith("ecloud://nativePage")) {
                // Matches the full url, so a query string or any trailing characters make every
                // case miss and nothing opens.
                switch (url) {
                    case "ecloud://nativePage/MainHomePage":
                        // EMBED_PARTNER defaults to false; in that case the frame activity
                        // replaces the whole task with NEW_TASK and CLEAR_TASK, otherwise it is
                        // pushed on top of the existing stack.
                        boolean isEmbedPartner = FlutterPrefrencesHelper.getInstance(context).getBoolean("EMBED_PARTNER", false);
                        // Navigates from FlutterBoost's current activity, not from the passed
                        // context, as most native cases below do.
                        Activity activity = FlutterBoost.getCurrentActivity();
                        Postcard postcard = ARouter.getInstance().build("/FrameModule/activity/FrameActivity");
                        if (!isEmbedPartner) {
                            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        postcard.navigation(activity);
                        break;
                    case "ecloud://nativePage/ScanQrCodePage":
                        // getOrDefault substitutes only for absent keys; a key present with a null
                        // value stays null, and a non-String value throws on the cast.
                        String scanType = (String) params.getOrDefault("scanType", "other");
                        String deviceId = (String) params.getOrDefault("deviceId", "");
                        ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                                .withString("scanType", scanType)
                                .withString("deviceId", deviceId)
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/NetworkeHomePage":
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                                .withString("fragment_path", "network_home")
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/AlarmHubHomePage":
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                                .withString("fragment_path", "alarm_home")
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/DeviceHomePage":
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubSimpleActivity")
                                .withString("fragment_path", "device_home")
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/MyFile":
                        // An AlbumView componentName goes to the local file screen with userName,
                        // empty if absent; the caller's context and requestCode are not used in
                        // that case.
                        if (params.containsKey("componentName") && params.get("componentName").equals("AlbumView")){
                            String userName = params.containsKey("userName") ? (String)params.get("userName") : "";
                            openFileActivity(userName);
                            break;
                        }
                        // Otherwise an implicit intent with the package-specific RN_PAGE action is
                        // sent, carrying the whole params map wrapped in SerializableMap under
                        // "params"; CLEAR_TOP clears activities above an existing instance of the
                        // target.
                        Intent intent = new Intent(context.getPackageName() + ".intent.action.RN_PAGE");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        com.talberel.ecloud.fnativelib.SerializableMap serializableMap = new com.talberel.ecloud.fnativelib.SerializableMap();
                        serializableMap.setMap(params);
                        intent.putExtra("params", serializableMap);
                        if (context instanceof Activity){
                            ((Activity)context).startActivityForResult(intent, requestCode);
                        } else {
                            context.startActivity(intent);
                        }
                        break;
                    case "ecloud://nativePage/PlayDevice":
                    case "ecloud://nativePage/PlayChannel":
                        // Both play URLs share one handler; whether one channel or all are played
                        // depends on a channelId entry in params, not on which URL was used.
                        openPreviewPage(params, context);
                        break;
                    case "ecloud://nativePage/PlayVtoDevice":
                        openDoorPlayPage(params, context);
                        break;
                    case "ecloud://nativePage/MotionZone":
                        openMotionAreaPage(context, params);
                        break;
                    case "ecloud://nativePage/PlayEvent":
                        // openMessagePlayback casts channelId to String and createTime to Long, so
                        // an Integer createTime or a missing one throws and is caught by the outer
                        // catch.
                        openMessagePlayback(params, context);
                        break;
                    case "ecloud://nativePage/versionUpdate":
                        // Each field is stringified; missing keys become empty strings, while a
                        // key present with a null value throws and is caught below.
                        String currentVersion = params.getOrDefault("current_version", "").toString();
                        String latestVersion = params.getOrDefault("latest_version", "").toString();
                        String upgradeContent = params.getOrDefault("upgrade_content", "").toString();
                        String downloadUrl = params.getOrDefault("download_url", "").toString();

                        Postcard versionPostcard = ARouter.getInstance().build("/FrameModule/activity/AppVersionUpgradeActivity")
                                .withString("currentVersion", currentVersion)
                                .withString("latestVersion", latestVersion)
                                .withString("upgradeContent", upgradeContent)
                                .withString("downloadUrl", downloadUrl);

                        versionPostcard.navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/osdSet":
                        // A missing deviceId becomes "" and returns without navigating; unlike its
                        // neighbours, this case navigates from the passed context.
                        String deviceId2 = String.valueOf(params.getOrDefault("deviceId", ""));
                        if (TextUtils.isEmpty(deviceId2)) {
                            return;
                        }

                        ARouter.getInstance().build("/device_set/screen/osd")
                                .withString("deviceId", deviceId2)
                                .navigation(context);

                        break;
                    case "ecloud://nativePage/SiteDetail":
                        // Both values pass through String.valueOf, so numeric ids are accepted; an
                        // empty siteId or an id unknown to SiteManager ends the call without
                        // navigating.
                        String siteId = String.valueOf(params.getOrDefault("siteId", ""));
                        String filterDeviceSn = String.valueOf(params.getOrDefault("deviceSn", ""));
                        if (TextUtils.isEmpty(siteId)) {
                            return;
                        }
                        SiteEntity site =  SiteManager.getInstance().getSiteById(siteId);
                        if (site == null) {
                            return;
                        }
                        // The site is selected before navigation, so SiteManager already reports
                        // it as current when the site home screen opens.
                        SiteManager.getInstance().setCurrentSite(site);

                        ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                                .withString("fragment_path", "site_home")
                                .withString("filterDeviceSn", filterDeviceSn)
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                }

            } else if (url.startsWith("cohub://nativePage/")) {

                // cohub URLs go to a separate router with the full url, query included, and the
                // current FlutterBoost activity.
                router.CohubPageRouter.INSTANCE.open(FlutterBoost.instance().currentActivity(), url, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPageFromFlutterBus(Context context, String url, Map<String, Object> params) {
        // Writes into the caller's map, so params must be mutable; the flag forces the Flutter
        // branch and also reaches the page among its urlParams.
        params.put("fromFlutterBus", true);
        openPageByUrlWithRequestCode(context, url, params,"",0);

    }

    /**
     * Opens event playback for one device channel at createTime. deviceId and channelId are copied
     * as Strings into the bundle with no local lookup, and createTime must be a Long.
     */
    private static void openMessagePlayback(Map<String, Object> params, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", (String) params.get("deviceId"));
        bundle.putString("channelId", (String) params.get("channelId"));
        bundle.putLong("createTime", (Long) params.get("createTime"));
        ARouter.getInstance()
                .build("/CarePlayModule/activity/MessagePlayBackAndPreviewActivity")
                .withBundle("play_param", bundle)
                .withTransition(PageTransitionAnim.enterAnim, PageTransitionAnim.exitAnim)
                .navigation(context);
    }

    /**
     * Public single-channel preview that reads only the local cache: a missing device, or a
     * channel number with no cached channel, returns silently. channelId must be a decimal string;
     * anything else throws NumberFormatException to the caller, since no catch surrounds this
     * method. Unlike openPreviewWithDevice, it always sets permissionList, never sets playMode or
     * play_is_all_site, and leaves the device's channel list as toDevice built it.
     */
    public static void openPreviewChannel(String deviceId, String channelId, String permissionList, Context context) {
        // 从本地缓存获取设备信息
        DeviceEntity deviceEntity = com.mm.android.care.common.base.cloud.db.dao.DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceId);

        boolean willReturn = false;

        // The permission check runs only when the device has non-empty permission JSON; otherwise
        // playback proceeds directly.
        if (deviceEntity != null && !TextUtils.isEmpty(deviceEntity.getDevicePermission())) {
            List<DevicePermissionInfo.PermissionType> permissionTypes = Gsoner.getInstance().fromJson(deviceEntity.getDevicePermission(), DevicePermissionInfo.class).getPermissionTypeList();
            for (DevicePermissionInfo.PermissionType type : permissionTypes) {
                // 只检查第一个预览权限
                if (("preview").equals(type.getPermissionType())) {
                    // Only the first preview entry is examined. It diverts to the permission page
                    // when its remaining time is 0 and the previewPermShow preference is true, the
                    // default when unset; remaining time 0 with the preference turned off still
                    // plays.
                    if (type.getRemainTime() == 0
                            && FlutterPrefrencesHelper.getInstance(context).getBoolean("previewPermShow", true)) {
                        openDevicePermissionPage(context, deviceEntity);
                        willReturn = true;
                    }
                    break;
                }
            }
        }

        // willReturn means the permission page was opened instead of the player.
        if (willReturn || deviceEntity == null) {
            return;
        }

        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        ArrayList<Integer> channelIds = new ArrayList<>();
        Device mDevice = deviceEntity.toDevice();
        int channelId1 = Integer.parseInt(channelId);
        ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(deviceId, channelId1);
        if (channelEntity == null) {
            return;
        }
        channelIds.add(channelEntity.toChannel().getId());

        Bundle bundle = new Bundle();
        // gIds holds exactly one id here, so the single-window flag is always set.
        if (channelIds.size() <= 1 || DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
            bundle.putBoolean("play_with_single_window", true);
        }
        bundle.putIntegerArrayList("gIds", channelIds);
        bundle.putString("channelNames", 0 + "");
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        if (mDevice != null) {
            bundle.putString("deviceSN", deviceId);
        }
        bundle.putSerializable("device", mDevice);
        bundle.putString("previewType", "cloud");
        bundle.putString("permissionList", permissionList);
        ARouter.getInstance()
                .build("/CarePlayModule/activity/ PlayActivity")
                .withBundle("play_param", bundle)
                .withInt("play_type", AppDefine.PlayType.preview.ordinal())
                .withTransition(PageTransitionAnim.enterAnim, PageTransitionAnim.exitAnim)
                .navigation(context);
    }

    // 预览页
    private static void openPreviewPage(Map<String, Object> params, Context context) {
        // deviceId must be a String in params; the cache lookup and the server fallback both key
        // on it.
        String deviceId = (String) params.get("deviceId");

        // 从本地缓存获取设备信息，没有则从服务器获取
        DeviceEntity deviceEntity = com.mm.android.care.common.base.cloud.db.dao.DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceId);

        // A cache miss hands everything to the asynchronous fetch, so this call returns at once
        // and the player opens later, if at all.
        if (deviceEntity == null) {
            loadDeviceAndOpenPreview(params, context, deviceId);
            return;
        }

        openPreviewWithDevice(params, context, deviceId, deviceEntity);
    }


    // 门禁跳转到对讲界面
    private static void openDoorPlayPage(Map<String, Object> params, Context context) {
        // Reads the device and channels from the cache only, with no server fallback.
        String deviceId = (String) params.get("deviceId");
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));

        // 从本地缓存获取设备信息
        DeviceEntity deviceEntity = com.mm.android.care.common.base.cloud.db.dao.DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceId);
        if (deviceEntity == null) {
            // The toast takes both its context and its string from FlutterBoost's current
            // activity, not from the passed context.
            Toast.makeText(FlutterBoost.instance().currentActivity(), FlutterBoost.instance().currentActivity().getString(StringRes.deviceNotFound), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Integer> channelIds = new ArrayList<>();
        Device mDevice = deviceEntity.toDevice();
        List<ChannelEntity> channelList = channelDao.getChannelListBySN(deviceId);
        for (ChannelEntity channelEntity : channelList) {
            channelIds.add(channelEntity.toChannel().getId());
        }

        LogUtil.d("openPageByUrl:" + channelIds.toString());

        Bundle bundle = new Bundle();
        // There is no dual-eye check here: single window depends only on the channel count, e.g.
        // one cached channel gives a single window and two give multi-window.
        if (channelIds.size() <= 1) {
            bundle.putBoolean("play_with_single_window", true);
        }
        bundle.putIntegerArrayList("gIds", channelIds);
        bundle.putString("channelNames", 0 + "");
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        if (mDevice != null) {
            bundle.putString("deviceSN", deviceId);
        }

        bundle.putSerializable("device", mDevice);
        // Door launches add isMsgIntentPush and use the door play type; they never forward
        // permissionList or playMode.
        bundle.putBoolean("isMsgIntentPush", true);
        bundle.putString("previewType", "cloud");
        ARouter.getInstance()
                .build("/CarePlayModule/activity/ PlayActivity")
                .withBundle("play_param", bundle)
                .withInt("play_type", AppDefine.PlayType.door.ordinal())
                .withTransition(PageTransitionAnim.enterAnim, PageTransitionAnim.exitAnim)
                .navigation(context);
    }

    // 居中显示的自定义布局Toast
    private static void showToast(Context context, String message) {
        // The toast is created with the default look, then given the inflated dmss_toast_layout
        // and centered with zero offsets.
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(com.mm.android.care.common.R.layout.dmss_toast_layout, null);
        TextView textView = (TextView)view.findViewById(com.mm.android.care.common.R.id.toast_text);
        textView.setText(message);//设置自定义布局Toast显示的内容
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
