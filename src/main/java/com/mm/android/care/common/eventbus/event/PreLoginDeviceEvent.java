/*
 * Carries a device-info JSON string and a callback that receives a map result. No constructor sets
 * camera, decryptMode or onlyDecrypt, which are public fields.
 */
package com.mm.android.care.common.eventbus.event;

import androidx.core.util.Consumer;

import java.util.Map;

public class PreLoginDeviceEvent {
    public String mDeviceInfosJson;
    public Consumer<Map<String, Object>> consumer;
    public Map<String, Object> camera;
    public String decryptMode;
    public boolean onlyDecrypt = false;
    /**
     * False unless the three-argument constructor sets it.
     */
    public boolean startTalk;

    public PreLoginDeviceEvent(String deviceInfosJson, Consumer<Map<String, Object>> consumer) {
        mDeviceInfosJson = deviceInfosJson;
        this.consumer = consumer;
    }

    public PreLoginDeviceEvent(String deviceInfosJson,boolean startTalk, Consumer<Map<String, Object>> consumer) {
        mDeviceInfosJson = deviceInfosJson;
        this.startTalk = startTalk;
        this.consumer = consumer;
    }
}
