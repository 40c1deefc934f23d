/*
 * Chooses the push server address from the business configuration, with a fixed fallback.
 */
package com.zalletia.reactmoudle;

import app.business.RequestConfig;

import com.talberel.businesslogic.base.Business;

public class HostUtils {
    public static String getPushServerUrl(){
        RequestConfig bus = Business.getInstance().getConfig();
        // An empty platform value falls through to the default host and port.
        if(!bus.getPlatform().isEmpty()){
            return bus.getPlatform();
        }
        return "push.example:443";
    }

}
