/*
 * Routes string page addresses from Flutter and native callers to the screen that shows them.
 * openUrl first strips the query part and drops a repeat of the same path within 50 ms. It then
 * picks a branch by scheme prefix: Flutter pages open in one of three FlutterBoost container
 * activities, native pages go through ARouter routes or explicit intents, and cohub addresses go
 * to CohubRouter. The play helpers look up the device and its channels in the per-user local
 * database, in one path fetch a missing device over the network, and pack channel ids and flags
 * into a Bundle for the play route. The static lastUrl and lastClickTime fields are shared by
 * every call and carry the double-tap state from one call to the next.
 */
package app.navigation;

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
import com.talberel.ecloud.fnativelib.DialogExBoostFlutterActivity;
import com.talberel.ecloud.fnativelib.ExBoostFlutterActivity;
import com.talberel.ecloud.fnativelib.ExBoostFlutterNoFloatActivity;
import com.talberel.ecloud.fnativelib.SerializableMap;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.AppResources;
import com.mm.android.care.common.asyncbuilder.AsyncBuilder;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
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

import cohub.CohubRouter;

public class PageRouter {
    private static final String LOG_TAG = "openPageByUrl";
    // 上一次点击的url有保存
    private static String lastUrl = "";

    // 最后一次点击的时间有保存
    private static long lastClickTime;

    /**
     * Returns true for a repeat tap: the gap since the previous call is at most 50 ms and the path
     * equals lastUrl. For example, path A at 1000 ms and A again at 1030 ms gives a gap of 30, so
     * the call is rejected. lastClickTime is updated on every call, rejected ones included, so
     * taps 40 ms apart keep being dropped. lastUrl is written only by openUrl after a call passes,
     * so a different path always passes.
     */
    public static boolean isFrequentClick(String url) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 50 && null != lastUrl && lastUrl.equals(url)) {
            // 双击事件
            return true;
        }
        return false;
    }

    /**
     * Opens with no unique id and request code 0.
     */
    public static void openPage(Context context, String xurl, Map<String, Object> map) {
        openUrl(context, xurl, map, "", 0);
    }

    public static void openPageWithId(Context context, String xurl, Map<String, Object> map, String id) {
        openUrl(context, xurl, map, id, 0);
    }

    /**
     * Central dispatcher that every other public open method ends in. The map is both read for
     * routing decisions and passed to the target page. requestCode matters only when context is an
     * Activity.
     */
    public static void openUrl(Context context, String xurl, Map<String, Object> map, String id, int requestCode) {
        String[] urls = xurl.split("\\?");
        String url = null;
        url = urls[0];
        Log.i(LOG_TAG, url);

        if (isFrequentClick(url)) {
            Log.i(LOG_TAG, "isFrequentlyClick");
            return;
        }
        // Set only after the check passes, so a rejected call leaves the previous path in place.
        lastUrl = url;
        try {
            // The fromFlutterBus flag sends any address into the Flutter branch, whatever its
            // scheme; the flag then also reaches the page among its url params.
            if (xurl.startsWith("ecloud://flutterPage") || Boolean.TRUE.equals(map.get("fromFlutterBus"))) {
                Intent intent = null;
                FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
                // Request code given to ArcShareScreen in the default case below.
                int ExBoostFlutterActivityCode = 10;
                switch (url) {
                    case "ecloud://flutterPage/PendingTaskWidget":
                    case "ecloud://flutterPage/RegisterPage":
                    case "ecloud://flutterPage/ServiceScreen":
                    case "ecloud://flutterPage/PrivacyScreen":
                    case "ecloud://flutterPage/SwitchDeviceDetailScreen":
                    case "ecloud://flutterPage/SplashViewScreen":
                    case "ecloud://flutterPage/CommonWebviewScreenNoFloat":
                    case "ecloud://flutterPage/ForgetPwdScreen":
                        // Full-screen pages in the no-float container, opaque background. An empty
                        // id is passed to uniqueId as null.
                        intent = new FlutterBoostActivity.CachedEngineIntentBuilder(ExBoostFlutterNoFloatActivity.class).url(url).urlParams(map).uniqueId(TextUtils.isEmpty(id) ? null : id).backgroundMode(backgroundMode).build(context);
                        break;
                    case "ecloud://flutterPage/DeleteDeviceScreen":
                    case "ecloud://flutterPage/ConfirmDialogScreen":
                    case "ecloud://flutterPage/OsCloudGuideScreen":
                    case "ecloud://flutterPage/SwitchDeviceAddScreen":
                    case "ecloud://flutterPage/SwitchDeviceSettingPwdScreen":
                    case "ecloud://flutterPage/CancelArcShareScreen":
                    case "ecloud://flutterPage/SwitchDeviceRootSetScreen":
                    case "ecloud://flutterPage/HomePageServicePackageExpireWidget":
                    case "ecloud://flutterPage/RestartDeviceScreen":
                    case "ecloud://flutterPage/FilterDialogWidget":
                    case "ecloud://flutterPage/StatisticsDateDialogWidget":
                    case "ecloud://flutterPage/SiteTransferGuideScreen":
                    case "ecloud://flutterPage/timechoose":
                    case "ecloud://flutterPage/selectdevice":
                    case "ecloud://flutterPage/MoveDeviceSiteWidget":
                    case "ecloud://flutterPage/SwitchDeviceADDSonSettingDialogScreen":
                    case "ecloud://flutterPage/SwitchDeviceSearchMethodsScreen":
                    case "ecloud://flutterPage/DeviceListFilter":
                    case "ecloud://flutterPage/RepairBatchOperationDialogWidget":
                    case "ecloud://flutterPage/DeviceAlarmOutputDialog":
                    case "ecloud://flutterPage/DeviceAlarmOutputHorizontalDialog":
                    case "ecloud://flutterPage/DataMigrationPasswordDialog":
                        // DeleteDeviceScreen replaces the caller's request code with 11, so its
                        // result comes back under that code.
                        if(url.equalsIgnoreCase("ecloud://flutterPage/DeleteDeviceScreen")){
                            requestCode = 11;
                        }
                        // These pages open in the dialog container with a transparent background,
                        // except DataMigrationPasswordDialog, which stays opaque.
                        FlutterActivityLaunchConfigs.BackgroundMode backgroundMode2 = FlutterActivityLaunchConfigs.BackgroundMode.transparent;
                        if("ecloud://flutterPage/DataMigrationPasswordDialog".equals(url)){
                            backgroundMode2 = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
                        }
                        intent = new FlutterBoostActivity.CachedEngineIntentBuilder(DialogExBoostFlutterActivity.class).url(url).urlParams(map).uniqueId(TextUtils.isEmpty(id) ? null : id).backgroundMode(backgroundMode2).build(context);
                        break;
                    default:
                        // Every other Flutter path uses ExBoostFlutterActivity. ArcShareScreen
                        // alone has its request code forced to 10.
                        if(url.equalsIgnoreCase("ecloud://flutterPage/ArcShareScreen")){
                            requestCode = ExBoostFlutterActivityCode;
                        }
                        intent = new FlutterBoostActivity.CachedEngineIntentBuilder(ExBoostFlutterActivity.class).url(url).urlParams(map).uniqueId(TextUtils.isEmpty(id) ? null : id).backgroundMode(backgroundMode).build(context);
                        break;
                }
                // Only an Activity can receive a result; from any other context the request code
                // is dropped.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else if (xurl.startsWith("ecloud://flutterFragmentPage")) {
                // Flutter fragment pages are not opened from here
            } else if (xurl.startsWith("ecloud://nativePage")) {
                switch (xurl) {
                    case "ecloud://nativePage/MainHomePage":
                        // A missing EMBED_PARTNER preference counts as false.
                        boolean embedPartner =
                                FlutterPrefrencesHelper.getInstance(context).getBoolean("EMBED_PARTNER",
                                        false);
                        Activity activity = FlutterBoost.getCurrentActivity();
                        Postcard homePageRoute =
                                ARouter.getInstance().build("/FrameModule/activity/FrameActivity");

                        // The clear-task flag is added only when the app is not embedded in a
                        // partner app.
                        if (!embedPartner){
                            homePageRoute.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        homePageRoute
                                .navigation(activity);
                        break;
                    case "ecloud://nativePage/PlayDevice":
                    // Both addresses share one handler; whether one channel or all channels play
                    // depends on channelId in the map.
                    case "ecloud://nativePage/PlayChannel":
                        openChannelPlay(map, context);
                        break;
                    case "ecloud://nativePage/PlayVtoDevice":
                        openDoorPlay(map, context);
                        break;
                    case "ecloud://nativePage/ScanQrCodePage": {
                        // Casts to String, so a value of another type throws ClassCastException.
                        // The catch below swallows it and nothing opens.
                        String scanType = (String) map.getOrDefault("scanType","other");
                        String deviceId = (String) map.getOrDefault("deviceId","");
                        ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                                .withString("scanType", scanType)
                                .withString("deviceId", deviceId)
                                .navigation(FlutterBoost.getCurrentActivity());

                        break;
                    }
                    case "ecloud://nativePage/AlarmHubHomePage":
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                                .withString("fragment_path", "alarm_home")
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/NetworkeHomePage":
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                                .withString("fragment_path", "network_home")
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/DeviceHomePage":
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubSimpleActivity")
                                .withString("fragment_path", "device_home")
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/PlayEvent":   // 跳转到消息播放
                        openMessagePlayback(map, context);
                        break;
                    case "ecloud://nativePage/MotionZone":   // 跳转到规则
                        openMotionArea(context, map);
                        break;
                    case "ecloud://nativePage/MyFile": {
                        // An AlbumView request opens the local file screen with userName, or "" if
                        // absent, and leaves the switch. A key present with a null value throws
                        // NullPointerException, which the catch below swallows.
                        if (map.containsKey("componentName") && map.get("componentName").equals("AlbumView")) {
                            openFileManager(
                                    map.containsKey("userName") ? (String) map.get("userName") : "");
                            break;
                        }
                        // Other MyFile requests use an implicit intent whose action is the package
                        // name plus ".intent.action.RN_PAGE". The whole map travels wrapped in a
                        // SerializableMap under "params".
                        Intent reactNavIntent = new Intent(
                                context.getPackageName() + ".intent.action.RN_PAGE");
                        reactNavIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(map);
                        reactNavIntent.putExtra("params", serializableMap);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(reactNavIntent, requestCode);
                        } else {
                            context.startActivity(reactNavIntent);
                        }
                        break;
                    }
                    case "ecloud://nativePage/osdSet":{
                        // An empty deviceId opens nothing.
                        String deviceId = String.valueOf(map.getOrDefault("deviceId",""));
                        if (TextUtils.isEmpty(deviceId)) {
                            break;
                        }
                        ARouter.getInstance().build("/device_set/screen/osd").withString("deviceId", deviceId)
                                .navigation(context);
                        break;
                    }
                    case "ecloud://nativePage/versionUpdate":
                        // Each value is converted with toString; a missing key gives "".
                        String currentVesion = map.getOrDefault("current_version", "").toString();
                        String latestVersion = map.getOrDefault("latest_version", "").toString();
                        String upgradeContent = map.getOrDefault("upgrade_content", "").toString();
                        String downloadUrl = map.getOrDefault("download_url", "").toString();
                        ARouter.getInstance()
                                .build("/FrameModule/activity/AppVersionUpgradeActivity")
                                .withString("currentVersion", currentVesion)
                                .withString("latestVersion", latestVersion)
                                .withString("upgradeContent", upgradeContent)
                                .withString("downloadUrl", downloadUrl)
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    case "ecloud://nativePage/SiteDetail": {
                        String siteId = String.valueOf(map.getOrDefault("siteId",""));
                        String filterDeviceSn = String.valueOf(map.getOrDefault("deviceSn",""));
                        // An empty siteId or a site unknown to SiteManager opens nothing and
                        // leaves the current site unchanged.
                        if (TextUtils.isEmpty(siteId)) {
                            break;
                        }
                        SiteEntity siteEntity =
                                SiteManager.getInstance().getSiteById(siteId);
                        if (siteEntity == null) {
                            break;
                        }
                        // The current site is changed before the route opens, as a side effect of
                        // the call.
                        SiteManager.getInstance().setCurrentSite(siteEntity);
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                                .withString("fragment_path", "site_home")
                                .withString("filterDeviceSn", filterDeviceSn)
                                .navigation(FlutterBoost.getCurrentActivity());
                        break;
                    }
                }
            } else if (xurl.startsWith("cohub://nativePage/")) {
                // The full address, query included, is passed to CohubRouter along with
                // FlutterBoost's current activity.
                CohubRouter.INSTANCE.openPage(FlutterBoost.instance().currentActivity(), xurl, map);
            }
        } catch (Exception e) {
            // Any exception while routing, such as a bad cast of a map value, is printed and
            // swallowed. The caller gets no signal, and lastUrl already holds the new path.
            e.printStackTrace();
        }
    }

    /**
     * Puts the flag into the caller's map before routing, so the map must be mutable. The put runs
     * outside openUrl's try, so an unmodifiable map throws to the caller.
     */
    public static void openPageFromFlutterBus(Context context,String xurl,Map<String,Object> map){
        map.put("fromFlutterBus",true);
        openUrl(context,xurl,map,"",0);
    }

    /**
     * Builds the preview Bundle for a device already loaded. It plays one channel when channelId
     * is given, otherwise every channel of the device.
     */
    private static void openPlayPage(Map<String, Object> map, Context context, String deviceId,
                             DeviceEntity deviceEntity) {
        // The DAO is scoped to the current account's username.
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername( 3));
        // device type 12 is played as a door station
        if (deviceEntity.getDeviceType() == 12) {
            openDoorPlay(map, context);
            return;
        }
        List<Integer> codes = new ArrayList<>();
        Device device = deviceEntity.toDevice();
        // A single channel is chosen only when channelId is present and the device is not
        // dual-eye. The id is read via toString and parseInt, so both Integer 2 and "2" work; a
        // non-numeric value throws NumberFormatException.
        if (map.containsKey("channelId") && !DeviceExtensionKt.isDualEye(device)) {
            ChannelEntity channel = channelDao.getChannelBySNAndNum(deviceId,
                    Integer.parseInt(map.get("channelId").toString()));
            // Unknown channel: the user gets a toast, the device is re-fetched in the background
            // with the result discarded, and no play page opens.
            if (channel == null) {
                showMessage(context, context.getString(StringRes2.channelNotFound));
                // refresh the device from the server in the background
                AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
                            @Override
                            public DeviceEntity doInBackground() throws Exception {
                                return NetworkAdapter.getInstance().getDeviceBySn(deviceId);
                            }
                        }).runInBackgroundIgnoreResult();
                return;
            } else {
                codes.add(channel.toChannel().getId());
            }
        } else {
            // All channels stored for the device; if none are stored, gIds is empty.
            for (ChannelEntity channelEntity : channelDao.getChannelListBySN(deviceId)) {
                codes.add(channelEntity.toChannel().getId());
            }
        }
        Bundle bundle = new Bundle();
        // play_with_single_window is set when there is at most one channel id or the device is
        // dual-eye. For example, 4 channels on a plain device leave it unset, while 4 channels on
        // a dual-eye device set it.
        if (codes.size() > 1 && !DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
        } else {
            bundle.putBoolean("play_with_single_window", true);
        }

        Object playModeObj = map.get("playMode");
        // playMode is copied only when it is a Number; a string value is ignored, and intValue
        // turns 2.0 into 2.
        if(playModeObj instanceof Number){
            int playModeInt = ((Number) playModeObj).intValue();
            bundle.putInt("playMode", playModeInt);
        }
        // The cast holds because codes is created as an ArrayList above.
        bundle.putIntegerArrayList("gIds", (ArrayList<Integer>) codes);
        bundle.putString("channelNames", 0 + "");
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        if (null != device) {
            bundle.putString("deviceSN", deviceId);
        }
        bundle.putSerializable("device", device);
        bundle.putString("previewType", "cloud");
        if (map.containsKey("permissionList")) {
            bundle.putString("permissionList", (String) map.get("permissionList"));
        }
        SiteEntity currentSite = SiteManager.getInstance().getCurrentSite();
        // True only when the current site has an empty id and its name equals the localized
        // all-sites string. For example, a site with id "" and any other name gives false.
        bundle.putBoolean("play_is_all_site", null != currentSite
                && ("".equals(currentSite.getSiteId()) && context.getString(StringRes2.allSitesName)
                .equals(currentSite.getSiteName())));
        ARouter.getInstance().build("/CarePlayModule/activity/ PlayActivity").withBundle("play_param", bundle)
                .withInt("play_type", AppDefine.PlayType.preview.ordinal()).withTransition(
                        AnimRes.enter, AnimRes.exit)
                .navigation(context);
    }

    /**
     * Loads the device by serial over the network in the background and continues on the main
     * thread. A device that is found opens the play page; otherwise a not-found toast is shown.
     */
    private static void fetchDeviceAndOpenPlay(Map<String, Object> map, Context context, String deviceId) {
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
                    @Override
                    public DeviceEntity doInBackground() throws Exception {
                        return NetworkAdapter.getInstance().getDeviceBySn(deviceId);
                    }
                }).resultInMain(null, new AsyncBuilder.ResultListener<DeviceEntity>() {
            @Override
            public void onSuccess(DeviceEntity deviceEntity) {
                // A null result shows the toast only when FlutterBoost has a current activity to
                // read the string from.
                if (null != deviceEntity) {
                    openPlayWithDevice(map, context, deviceId, deviceEntity);
                } else {
                    if (null != FlutterBoost.instance().currentActivity())
                        showMessage(context,
                                FlutterBoost.instance().currentActivity().getString(StringRes2.deviceNotFound));
                }
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                if (null != context)
                    showMessage(context,
                            context.getString(StringRes2.deviceNotFound));
            }
        });
    }

    /**
     * Package-level entry to openPlayPage for callers outside this class.
     */
    static void openPlayWithDevice(Map<String, Object> map, Context context, String deviceId,
                                   DeviceEntity deviceEntity) {
        PageRouter.openPlayPage(map, context, deviceId, deviceEntity);
    }

    /**
     * Tries the local device table first and goes to the network only when the serial is not
     * stored.
     */
    private static void openChannelPlay(Map<String, Object> map, Context context) {
        String deviceId = (String) map.get("deviceId");

        DeviceDao deviceDao = DeviceDao.getInstance(context,
                ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceId);
        if (null == deviceEntity) {
            fetchDeviceAndOpenPlay(map, context, deviceId);
        } else {
            openPlayPage(map, context, deviceId, deviceEntity);
        }
    }

    /**
     * Returns false and starts nothing when FlutterBoost has no current activity.
     */
    private static boolean openFileManager(String userName) {
        Activity act = FlutterBoost.instance().currentActivity();
        if(act == null){
            return false;
        }
        Intent intent = new Intent(act, MyFileActivity.class);
        intent.putExtra("userName", userName);
        act.startActivity(intent);
        return true;
    }

    /**
     * Opens door-station play for every stored channel of the device. Unlike openChannelPlay, a
     * device missing from the local table is not fetched; the user only gets a toast.
     */
    private static void openDoorPlay(Map<String, Object> map, Context context) {
        String deviceId = (String) map.get("deviceId");
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceDao deviceDao = DeviceDao.getInstance(context,
                ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceId);


        if (null == deviceEntity) {
            Toast.makeText(FlutterBoost.instance().currentActivity(),
                    FlutterBoost.instance().currentActivity().getString(StringRes2.deviceNotFound),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        List<Integer> codes = new ArrayList<>();
        Device device = deviceEntity.toDevice();

        List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(deviceId);
        for (ChannelEntity channelEntity : channelEntities) {
            codes.add(channelEntity.toChannel().getId());
        }
        LogUtil.d("openPageByUrl:" + codes.toString());

        Bundle bundle = new Bundle();
        // Single-window mode when the device has at most one stored channel.
        if (codes.size() > 1) {
        } else {
            bundle.putBoolean("play_with_single_window", true);
        }
        bundle.putIntegerArrayList("gIds", (ArrayList<Integer>) codes);
        bundle.putString("channelNames", 0 + "");
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        if (null != device) {
            bundle.putString("deviceSN", deviceId);
        }
        bundle.putSerializable("device", device);
        // Door play marks the launch as coming from a message push and uses the door play type
        // below.
        bundle.putBoolean("isMsgIntentPush", true);
        bundle.putString("previewType", "cloud");
        ARouter.getInstance().build("/CarePlayModule/activity/ PlayActivity").withBundle("play_param", bundle)
                .withInt("play_type", AppDefine.PlayType.door.ordinal()).withTransition(
                        AnimRes.enter, AnimRes.exit)
                .navigation(context);
    }

    /**
     * deviceId and channelId must be Strings and createTime a boxed Long. An Integer createTime
     * throws ClassCastException, which openUrl's catch swallows.
     */
    private static void openMessagePlayback(Map<String, Object> map, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", (String) map.get("deviceId"));
        bundle.putString("channelId", (String) map.get("channelId"));
        bundle.putLong("createTime", (long) map.get("createTime"));
        ARouter.getInstance().build("/CarePlayModule/activity/MessagePlayBackAndPreviewActivity").withBundle(
                "play_param", bundle).withTransition(AnimRes.enter, AnimRes.exit).navigation(context);
    }

    /**
     * Uses the mobilecommon DAOs and entities instead of the care ones used elsewhere in this
     * class. channelId must be an Integer, because unboxing a null or another type throws. A
     * missing device or channel returns without opening anything.
     */
    private static void openMotionArea(Context context, Map<String, Object> map) {
        try {
            String deviceId = (String) map.get("deviceId");
            int channelNum = (int) map.get("channelId");

            com.mm.android.mobilecommon.cloud.db.dao.DeviceDao deviceDao =
                    com.mm.android.mobilecommon.cloud.db.dao.DeviceDao.getInstance(context,
                            ProviderManager.getAccountCustomProvider().getUsername(3));
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceId);

            if (deviceEntity == null) {
                return;
            }

            com.mm.android.mobilecommon.cloud.db.dao.ChannelDao channelDao =
                    com.mm.android.mobilecommon.cloud.db.dao.ChannelDao.getInstance(context,
                            ProviderManager.getAccountCustomProvider().getUsername(3));
            com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity =
                    channelDao.getChannelBySNAndNum(deviceId, channelNum);

            if (channelEntity == null) {
                return;
            }

            // The route receives both the database channel id and the channel number, plus the
            // device object.
            ARouter.getInstance().build("/DMSSPlayModule/activity/ JalviTecAreaActivity").withInt(
                    "channel_id", channelEntity.toChannel().getId()).withInt(
                    "channelNum", channelNum).withSerializable(AppConstant.DEVICE,
                    deviceEntity.toDevice()).withBoolean("is_from_new_area_detect",
                    true).withSerializable("motionDetect", null).navigation(context);
        } catch (Exception e) {
            // invalid parameters: nothing is opened
        }
    }

    /**
     * Shows a centered toast built from the app's custom toast layout, with the text set on its
     * toast_text view.
     */
    private static void showMessage(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(AppResources.layout.dmss_toast_layout,
                null);
        TextView toastText = view.findViewById(AppResources.Ids.toast_text);
        toastText.setText(msg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Last path accepted by openUrl, query removed; "" before any accepted call.
     */
    public static String getLastUrl() {
        return lastUrl;
    }

    /**
     * Opens the Flutter page that requests preview permission for one device. The device's catalog
     * and serial are sent as a JSON string under "deviceInfo".
     */
    public static void applyDevicePermission(Context context, DeviceEntity device){
        HashMap<String,Object> urlParams = new HashMap<>();
        urlParams.put("authType","preview");
        urlParams.put("checkPerm",true);
        JSONObject jsonDeviceObject = new JSONObject();
        try {
            // On JSONException the object keeps whatever was put before the failure.
            jsonDeviceObject.put("deviceCatalog",device.getDeviceCatalog());
            jsonDeviceObject.put("deviceId",device.getSN());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        urlParams.put("deviceInfo",jsonDeviceObject.toString());
        // Goes through openUrl, so the double-tap check applies and lastUrl becomes this page's
        // path.
        openPageWithId(context,"ecloud://flutterPage/ApplyDevicePermissionPage",urlParams,"");


    }

    /**
     * Opens preview of one channel given by number. When the stored preview permission has no
     * remaining time, it opens the permission request page instead.
     */
    public static void openPreviewByChannel(String deviceId,String channelId,String permissionList,Context context){
        DeviceDao deviceDao = DeviceDao.getInstance(context,
                ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceId);
        // The permission JSON is parsed only for a stored device with a non-empty permission
        // string. Only the first "preview" entry is checked: remainTime 0, with previewPermShow
        // true or unset, redirects to the permission page.
        if(deviceEntity!=null && !TextUtils.isEmpty(deviceEntity.getDevicePermission())){
            DevicePermissionInfo devicePermissionInfo = Gsoner.getInstance().fromJson(deviceEntity.getDevicePermission(), DevicePermissionInfo.class);
            for (DevicePermissionInfo.PermissionType permissionType:devicePermissionInfo.getPermissionTypeList()) {
                if("preview".equals(permissionType.getPermissionType())){
                    if ((permissionType.getRemainTime()==0)
                            && FlutterPrefrencesHelper.getInstance(context).getBoolean("previewPermShow",true)) {
                        applyDevicePermission(context,deviceEntity);
                        return;
                    }
                    break;
                }
            }

        }
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername( 3));
        List<Integer> codes = new ArrayList<>();
        // A device missing from the local table opens nothing.
        if (deviceEntity == null) {
            return;
        }
        Device device = deviceEntity.toDevice();
        // A non-numeric channelId throws NumberFormatException to the caller, since nothing in
        // this method catches it.
        ChannelEntity channel = channelDao.getChannelBySNAndNum(deviceId,
                Integer.parseInt(channelId));
        if (channel == null) {
            return;
        } else {
            codes.add(channel.toChannel().getId());
        }

        Bundle bundle = new Bundle();
        // codes holds exactly one id here, so play_with_single_window is always set.
        if (codes.size() > 1 && !DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
        } else {
            bundle.putBoolean("play_with_single_window", true);
        }
        bundle.putIntegerArrayList("gIds", (ArrayList<Integer>) codes);
        bundle.putString("channelNames", 0 + "");
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        if (null != device) {
            bundle.putString("deviceSN", deviceId);
        }
        bundle.putSerializable("device", device);
        bundle.putString("previewType", "cloud");
        // Passed through as given, even when it is null.
        bundle.putString("permissionList", permissionList);
        ARouter.getInstance().build("/CarePlayModule/activity/ PlayActivity").withBundle("play_param", bundle)
                .withInt("play_type", AppDefine.PlayType.preview.ordinal()).withTransition(
                        AnimRes.enter, AnimRes.exit)
                .navigation(context);
    }
}
