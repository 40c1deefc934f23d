/*
 * MviDispatcher over Object values whose store comes from ConfigStore.getInstance, called with the
 * name getConfigName returns, "GlobalConfigs" here.
 */
package com.kunminx.architecture.domain.dispatch;

import config.ConfigStore;

import java.util.HashMap;

/**
 * 基于 Key Value 形式的任务分发器
 */

public class KeyValueDispatcher extends MviDispatcher<Object> {

    private final HashMap<String, Object> configMap = new HashMap<>();
    private final ConfigStore store = ConfigStore.getInstance(getConfigName());

    public String getConfigName() {
        return "GlobalConfigs";
    }

}
