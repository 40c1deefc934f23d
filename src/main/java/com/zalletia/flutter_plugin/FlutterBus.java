/*
 * Bridges FlutterBoost channel events and the app's greenrobot EventBus in both directions.
 * Flutter events registered in create become DeviceManagerCommonEvent, TopologyEvent or
 * AlarmOutputStateChangeEvent posts, usually after their argument map is cut down to String keys
 * and turned into a Bundle by SingletonNet. In the other direction, FlutterExEvent and ActionEvent
 * posts arrive on the main thread. Their code picks a FlutterPageUrl page and its parameters, and
 * PageRouter opens that page over the activity FlutterBoost reports as current. The singleton
 * subscribes to EventBus when first obtained, but the Flutter listeners and the stored context
 * exist only after create has run.
 */
package com.zalletia.flutter_plugin;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import app.event.ActionEvent;

import app.prirodex.PageRouter;

import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.devicemanager.TopologyEvent;
import com.mm.android.care.common.eventbus.event.AlarmOutputStateChangeEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide single instance; since the constructor is private and does the EventBus
 * registration, the object is registered once, when getInstance first builds it.
 */
public class FlutterBus {
    /**
     * volatile so that a thread taking the unlocked path in getInstance sees a fully constructed,
     * already registered instance.
     */
    private static volatile FlutterBus mInstance = null;
    /**
     * Set only by create and null until then; it is the context the Bluetooth card page is opened
     * with.
     */
    private Context reactContext;

    private FlutterBus() {
        // Registering here means both @Subscribe methods start receiving events as soon as
        // getInstance first runs, even before create is called.
        EventBus.getDefault().register(this);
    }

    public static FlutterBus getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building and registering an
        // instance.
        if (null == mInstance) {
            synchronized (FlutterBus.class) {
                if (null == mInstance) {
                    mInstance = new FlutterBus();
                    return mInstance;
                }
            }
        }
        // Reached on every call after the first, and by a thread that found the instance already
        // built once it got the lock.
        return mInstance;
    }

    /**
     * Installs one FlutterBoost listener per Flutter event name and keeps the context. Each
     * listener posts under its own EventBus code, which often differs from the Flutter name:
     * shock_detector_setting_event becomes device_arc_part_shock_setting. Subscribers elsewhere
     * match on that code, so renaming either side breaks the link.
     */
    public void create(Context context) {
        this.reactContext = context;
        FlutterBoost.instance().addEventListener("flutterToNativeEvent", (name, arguments) -> {
            // Only logs. The "key" argument is cast to String, so a value of another type throws
            // inside the listener.
            LogUtil.d("V1.99.300", "flutterToNativeEvent = " + (String) arguments.get("key"));
        });
        FlutterBoost.instance().addEventListener("shock_detector_setting_event", (name, arguments) -> {

            // getCommonBundle drops entries with non-String keys before SingletonNet builds the
            // Bundle this event carries.
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_shock_setting", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("tilt_detector_setting_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_tilt_setting", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("external_input_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_shock_external_input", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("door_alarm_setting_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_door_alarm", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("glass_break_external_input_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_glass_break_external_input", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("time_test_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_time_test", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("wireress_pro_external_input_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_wireress_pro_external_input_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("move_alarm_setting_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_move_alarm_setting_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("external_power_supply_setting_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_external_power_supply_setting_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("wireless_external_antidemolition_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_wireless_external_antidemolition_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("device_transfer_success_delete_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_transfer_success_delete_TYPE", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("ipc_device_setting_event", (name, arguments) -> {
            // For this and several events below, the Flutter name and the EventBus code are the
            // same string.
            EventBus.getDefault().post(new DeviceManagerCommonEvent("ipc_device_setting_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("refresh_room_event", (name, arguments) -> {
            // The Flutter arguments are ignored; the event carries only its code.
            EventBus.getDefault().post(new DeviceManagerCommonEvent("refresh_room_event"));
        });

        FlutterBoost.instance().addEventListener("refresh_main_power_delay_time", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("refresh_main_power_delay_time", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("external_delay_time_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("external_delay_time_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("show_app_top_bar_event", (name, arguments) -> {
            // Topology events get the raw argument map rather than a Bundle, so no key filtering
            // happens on this path or the other TopologyEvent posts.
            EventBus.getDefault().post(new TopologyEvent("show_app_top_bar_event", arguments));
        });

        FlutterBoost.instance().addEventListener("show_bottom_staging_event", (name, arguments) -> {
            EventBus.getDefault().post(new TopologyEvent("show_bottom_staging_event", arguments));
        });

        FlutterBoost.instance().addEventListener("external_inputVideoChannel_event", (name, arguments) -> {
            EventBus.getDefault().post(new DeviceManagerCommonEvent("external_inputVideoChannel_event", getCommonBundle(arguments)));
        });

        FlutterBoost.instance().addEventListener("flutter_activity_finish", (name, arguments) -> {
            // Closes the activity FlutterBoost reports as current, if there is one.
            finish();
        });

        FlutterBoost.instance().addEventListener("pop_to_edit_fragment", (name, arguments) -> {
            // Posts under a different code, pop_to_scan_v2, and ignores the arguments.
            EventBus.getDefault().post(new DeviceManagerCommonEvent("pop_to_scan_v2"));
        });

        FlutterBoost.instance().addEventListener("search_son_device_list", (name, arguments) -> {
            EventBus.getDefault().post(new TopologyEvent("search_son_device_list", arguments));
        });

        FlutterBoost.instance().addEventListener("locate_device_in_topology", (name, arguments) -> {
            EventBus.getDefault().post(new TopologyEvent("locate_device_in_topology", arguments));
        });

        FlutterBoost.instance().addEventListener("device_alarm_output_state_change", (name, arguments) -> {
            // The "data" value is cast to String and carried as the event's object. A value of
            // another type throws ClassCastException here, and then nothing is posted.
            String token = (String) arguments.get("data");
            BaseEvent event = new AlarmOutputStateChangeEvent();
            event.setObject(token);
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Target activity for every page opened below except the Bluetooth card; finish() checks it
     * for null before using it.
     */
    private Activity getCurrentActivity() {
        return FlutterBoost.instance().currentActivity();
    }

    /**
     * Flattens the event's Bundle into a new map with the same keys and values, for the
     * add-accessory pages. A null bundle gives an empty map, not null. Example: a bundle holding
     * hubId="H1" and step=1 becomes a map of those two entries.
     */
    private static Map<String, Object> bundleToParamMap(FlutterExEvent event) {
        Map<String, Object> paramMap = new HashMap<>();
        BaseBundle bundle = event.getBundle();
        if (bundle != null) {
            for (String s : bundle.keySet()) {
                paramMap.put(s, bundle.get(s));
            }
        }
        return paramMap;
    }

    /**
     * Delivered on the Android main thread because every branch opens a page. Codes are compared
     * ignoring case, in this fixed order. The first match wins, and an unknown code does nothing.
     * A null code throws NullPointerException at the first comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlutterExEvent(FlutterExEvent event) {
        Map<String, Object> params;
        String pageUrl;
        // The two test codes mirror each other: flutterHttp opens Natave_PAGE with
        // "natavetoFlutter" as data, and natavetoFlutter opens Main_PAGE with "flutterHttp" as
        // data.
        if (event.getCode().equalsIgnoreCase("flutterHttp")) {
            params = new HashMap<>();
            params.put("data", "natavetoFlutter");
            pageUrl = FlutterPageUrl.Natave_PAGE;
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("natavetoFlutter")) {
            params = new HashMap<>();
            params.put("data", "flutterHttp");
            pageUrl = FlutterPageUrl.Main_PAGE;
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("timeTest")) {
            pageUrl = FlutterPageUrl.TIME_TEST_PAGE;
            // From here most branches have SingletonNet build the page parameters from the event,
            // with a builder specific to each page.
            params = SingletonNet.getInstance().getTimeTestParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("networkDebugPage")) {
            pageUrl = FlutterPageUrl.DEVICE_NETWORK_DEBUG_PAGE;
            // The code networkDebugPage opens DEVICE_NETWORK_DEBUG_PAGE, whose value is the same
            // string.
            params = SingletonNet.getInstance().getDeviceNetworkParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("doorAlarmSetting")) {
            pageUrl = FlutterPageUrl.DOOR_ALARM_SETTING_PAGE;
            params = SingletonNet.getInstance().getDoorAlarmParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("externalDetectorSetting")) {
            pageUrl = FlutterPageUrl.EXTERNAL_DETECTOR_SETTING_PAGE;
            params = SingletonNet.getInstance().getExternalInputParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("shockDetectorSetting")) {
            pageUrl = FlutterPageUrl.SHOCK_DETECTOR_SETTING_PAGE;
            params = SingletonNet.getInstance().getShockDetectorSettingParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("tiltDetectorSetting")) {
            pageUrl = FlutterPageUrl.TILT_DETECTOR_SETTING_PAGE;
            params = SingletonNet.getInstance().getTiltDetectorSettingParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("deviceModule_bluetooth_card")) {
            // Uses the context stored by create instead of the current activity and passes no
            // parameters, so this branch relies on create having run.
            PageRouter.openPageFromFlutterBus(reactContext, FlutterPageUrl.BLUETOOTH_CARD, null);
        } else if (event.getCode().equalsIgnoreCase("glassBreakExternalDetectorSetting")) {
            pageUrl = FlutterPageUrl.GLASS_BREAK_EXTERNAL_DETECTOR_SETTING_PAGE;
            params = SingletonNet.getInstance().getGlassBreakExternalSensorParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("deviceChannel")) {
            pageUrl = FlutterPageUrl.DEVICE_CHANNEL_PAGE;
            params = SingletonNet.getInstance().getDeviceChannelParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("gatewayAlarmOperation")) {
            pageUrl = FlutterPageUrl.GATEWAY_ALARM_OPERATION_PAGE;
            params = SingletonNet.getInstance().getAlarmOperationGatewayParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("gatewayAlarmOperationFromMy")) {
            // Uses the same parameter builder as gatewayAlarmOperation; only the target page
            // differs.
            pageUrl = FlutterPageUrl.GATEWAY_ALARM_OPERATION_GATEWAY;
            params = SingletonNet.getInstance().getAlarmOperationGatewayParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("wirelessExternalInput")) {
            pageUrl = FlutterPageUrl.WIRELESS_EXTERNAL_INPUT_PAGE;
            params = SingletonNet.getInstance().getWireLessExternalParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("move_alarm")) {
            pageUrl = FlutterPageUrl.MOVE_ALARM_PAGE;
            params = SingletonNet.getInstance().getMoveAlarmParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("external_supply_setting")) {
            pageUrl = FlutterPageUrl.EXTERNAL_POWER_SUPPLY_PAGE;
            params = SingletonNet.getInstance().getExternalSupplyParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("external_tamper_setting")) {
            pageUrl = FlutterPageUrl.WIRELESS_EXTERNAL_ANTIDEMOLITION_PAGE;
            params = SingletonNet.getInstance().getExternalTamperParam(event);
            PageRouter.openPageFromFlutterBus(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("gateway_add_ipc")) {
            pageUrl = FlutterPageUrl.ADD_IPC_PAGE;
            params = SingletonNet.getInstance().getFlutterJsonParam(event);
            // The branches from here open pages with openPageByUrl instead of
            // openPageFromFlutterBus.
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("gateway_ipc_device_detail_page")) {
            pageUrl = FlutterPageUrl.IPC_DEVICE_DETAIL_PAGE;
            params = SingletonNet.getInstance().getFlutterJsonParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("deviceSettingSleep")) {
            pageUrl = FlutterPageUrl.DEVICE_SNOOZE_SETTING_PAGE;
            params = SingletonNet.getInstance().getSnoozeSettingParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("deviceTransferTool")) {
            pageUrl = FlutterPageUrl.DEVICE_TRANSFER_PAGE;
            params = SingletonNet.getInstance().getDeviceTransferParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("pirAddCamera")) {
            // Passes the page constant directly instead of going through pageUrl; the call is
            // otherwise the same as its neighbours.
            params = SingletonNet.getInstance().getFlutterJsonParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), FlutterPageUrl.PIR_ADD_CAMERA, params);
        } else if (event.getCode().equalsIgnoreCase("hubRingToneSettingPage")) {
            params = SingletonNet.getInstance().getFlutterJsonParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), FlutterPageUrl.HUB_RING_TONE_SETTING_PAGE, params);
        } else if (event.getCode().equalsIgnoreCase("BatchAddHYDevicePage")) {
            pageUrl = FlutterPageUrl.BATCH_ADD_HY_DEVICE_PAGE;
            params = SingletonNet.getInstance().getDeviceIdFlutterJsonParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("mainPowerDetectorTime")) {
            params = SingletonNet.getInstance().getFlutterJsonParam(event);
            pageUrl = FlutterPageUrl.MAIN_POWER_DETECTOR_TIME;
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("deviceLanguage")) {
            params = SingletonNet.getInstance().getFlutterJsonParam(event);
            pageUrl = FlutterPageUrl.DEVICE_LANGUAGE;
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("gatewayAlarmVoicePage")) {
            params = SingletonNet.getInstance().getGatewayAlarmVoiceParam(event);
            pageUrl = FlutterPageUrl.GATEWAY_ALARM_VOICE_PAGE;
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("AddAccessoryFirstStep")) {
            // The three add-accessory steps skip SingletonNet and pass the event's Bundle contents
            // unchanged, through bundleToParamMap.
            params = bundleToParamMap(event);
            pageUrl = FlutterPageUrl.ADD_ACCESSORY_FIRST_STEP_PAGE;
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("AddAccessorySelectHub")) {
            params = bundleToParamMap(event);
            pageUrl = FlutterPageUrl.ADD_ACCESSORY_SELECT_HUB_PAGE;
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        } else if (event.getCode().equalsIgnoreCase("AddAccessoryThirdStep")) {
            params = bundleToParamMap(event);
            pageUrl = FlutterPageUrl.ADD_ACCESSORY_THIRD_STEP_PAGE;
            PageRouter.openPageByUrl(getCurrentActivity(), pageUrl, params);
        }
    }

    /**
     * Does nothing when FlutterBoost reports no current activity.
     */
    private void finish() {
        if (null != getCurrentActivity()) {
            getCurrentActivity().finish();
        }
    }

    /**
     * Builds the Bundle attached to DeviceManagerCommonEvent posts. Only String-keyed entries are
     * copied into a new map, which SingletonNet then converts. Example: a map of "deviceId"→"A1"
     * and 3→true keeps only deviceId="A1". An empty argument map still reaches SingletonNet, as an
     * empty map.
     */
    private Bundle getCommonBundle(Map<String, Object> hashMap) {
        HashMap<String, Object> tempMap = new HashMap<>();
        Set<Map.Entry<String, Object>> entrySet = hashMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // maps coming from Flutter may carry non-String keys at runtime
            if (key instanceof String) {
                String tempKey = (String) key;
                tempMap.put(tempKey, value);
            }
        }
        return SingletonNet.getInstance().getCommonBundle(tempMap);
    }

    /**
     * Handles ActionEvent codes on the main thread, compared ignoring case; codes not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlutterPlugin(ActionEvent event) {
        if (event.getCode().equalsIgnoreCase("ArcRelayProSearch")) {
            // The search page's parameters are built from the event, while the AP/Bluetooth page
            // below gets parameters built without it.
            Map<String, Object> hashMap = SingletonNet.getInstance().getRelayProAddFlutterJsonParam(event);
            PageRouter.openPageByUrl(getCurrentActivity(), FlutterPageUrl.ARC_RELAY_PRO_SEARCH, hashMap);
        } else if (event.getCode().equalsIgnoreCase("ArcRelayProApBlue")) {
            Map<String, Object> hashMap = SingletonNet.getInstance().getRelayProBlueJsonParam();
            PageRouter.openPageByUrl(getCurrentActivity(), FlutterPageUrl.ARC_RELAY_PRO_AP_BLUE, hashMap);
        } else if (event.getCode().equalsIgnoreCase(ActionEvent.EXIT_ADD_DEVICE_ACTION)) {
            // Sends the exit action back to Flutter under the same name with an empty argument
            // map, so Flutter pages listening for it can react.
            FlutterBoost.instance().sendEventToFlutter(ActionEvent.EXIT_ADD_DEVICE_ACTION, new HashMap());
        }
    }
}
