/*
 * Holds one shared instance whose methods each build a new ability task from their arguments and
 * start it at once. A fresh task is needed for each call because an AsyncTask can be executed only
 * once. Results reach the listener passed in, not the caller.
 */
package com.cloud.buss.ability;

import java.util.HashMap;

/**
 * Starts the channel ability tasks for the settings screens; each listener is called on the main thread.
 */
public class DeviceAbilityTaskServer {

    private static final DeviceAbilityTaskServer INSTANCE = new DeviceAbilityTaskServer();

    public static DeviceAbilityTaskServer instance() {
        return INSTANCE;
    }

    public void setChannelAblityStatusByPaas(SetChannelAbilityStatusByPaasTask.SetChannelAbilityStatusByPaasListener listener,
                                             String deviceSn, int channelId, HashMap<String, Boolean> map) {
        new SetChannelAbilityStatusByPaasTask(listener, deviceSn, channelId, map).execute();
    }

    public void setChannelListAblityStatus(SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener listener,
                                           String deviceSn, HashMap<Integer, HashMap<String, Boolean>> channels) {
        new SetChannelListAbilityStatusTask(listener, deviceSn, channels).execute();
    }
}
