package com.zalletia.flutter_plugin;

import android.os.Bundle;

import app.event.ActionEvent;

import com.google.gson.Gson;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.talberel.ecloud.fnativelib.SerializableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the parameter map of each Flutter page that FlutterBus opens from a native event's
 * bundle, and the bundle that carries Flutter's arguments back to native receivers. The maps are
 * mutable, since openPageFromFlutterBus adds its flag to them.
 */
public class SingletonNet {
    private static final SingletonNet INSTANCE = new SingletonNet();

    public static SingletonNet getInstance() {
        return INSTANCE;
    }

    /**
     * Each bundle value under its own key; a "json_param" JSON string (the form the device
     * setting screens post) gives its own keys instead.
     */
    private static Map<String, Object> paramMap(Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        if (bundle == null) {
            return params;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if ("json_param".equals(key) && value instanceof String) {
                try {
                    JSONObject json = new JSONObject((String) value);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String jsonKey = keys.next();
                        params.put(jsonKey, json.opt(jsonKey));
                    }
                } catch (JSONException e) {
                    params.put(key, value);
                }
            } else {
                params.put(key, value);
            }
        }
        return params;
    }

    public Map<String, Object> getTimeTestParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getDeviceNetworkParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getDoorAlarmParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getExternalInputParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getShockDetectorSettingParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getTiltDetectorSettingParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getGlassBreakExternalSensorParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getDeviceChannelParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    /**
     * gatewayList (a JSON array of the gateways), deviceId and deviceCatalog, as the home screens
     * post them.
     */
    public Map<String, Object> getAlarmOperationGatewayParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getWireLessExternalParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getMoveAlarmParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getExternalSupplyParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getExternalTamperParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    /**
     * The keys of the "json_param" JSON (deviceId, main_power_delay_time, ...).
     */
    public Map<String, Object> getFlutterJsonParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    /**
     * The setting screens post the cloud device entity under "device"; the page gets it as JSON.
     */
    public Map<String, Object> getSnoozeSettingParam(FlutterExEvent event) {
        Map<String, Object> params = paramMap(event.getBundle());
        if (params.get("device") != null) {
            params.put("device", new Gson().toJson(params.get("device")));
        }
        return params;
    }

    public Map<String, Object> getDeviceTransferParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    /**
     * The gateway's deviceId, as the batch add pages take it, with the keys of any "json_param".
     */
    public Map<String, Object> getDeviceIdFlutterJsonParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getGatewayAlarmVoiceParam(FlutterExEvent event) {
        return paramMap(event.getBundle());
    }

    /**
     * deviceId, sn, model, arcName, roomName, roomNo, type and addType of the relay being added.
     */
    public Map<String, Object> getRelayProAddFlutterJsonParam(ActionEvent event) {
        return paramMap(event.getBundle());
    }

    public Map<String, Object> getRelayProBlueJsonParam() {
        return new HashMap<>();
    }

    /**
     * Flutter's arguments for a native receiver, which reads them back from "map_key".
     */
    public Bundle getCommonBundle(Map<String, Object> map) {
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map_key", serializableMap);
        return bundle;
    }
}
