/*
 * Pairs an action type with a JSON array of devices. The constructor replaces the default empty
 * array, so a null argument leaves it null.
 */
package com.mm.android.care.common.eventbus.event;

import com.mm.android.sassmodule.repo.network.CareDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DeviceNotifyEvent {
    public int actionType;
    public JSONArray deviceArray = new JSONArray();
    private List<CareDevice> deviceList = new ArrayList<>();

    public DeviceNotifyEvent(int action, JSONArray jsonArray) {
        this.actionType = action;
        this.deviceArray = jsonArray;
    }
}
