package com.zalletia.reactmoudle;

import appconfig.AppContext;

import com.talberel.businesslogic.base.Business;

public class HostUtils {
    public static String getPushServerUrl(){
        AppContext bus = Business.getInstance().getAppContext();
        // An empty configured URL falls back to the default host and port.
        if(!bus.getPushServerUrl().isEmpty()){
            return bus.getPushServerUrl();
        }
        return "push.example:443";
    }

}
