// Stand-in for the device SDK class com.lorreno.opensdk.api.bean.setDeviceWakeupParam (outside code, not served): the open SDK's request that sets a battery device's wake-up schedule; only its data beans, which the app fills.
package com.lorreno.opensdk.api.bean;

import java.util.ArrayList;
import java.util.List;

public class setDeviceWakeupParam {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String mode;
        public String dayInterval;
        public String nightInterval;
        public List<PeriodicWakeupElement> periodicWakeup = new ArrayList<>();

        /** One wake-up period: the week days (comma-separated) and the begin and end times. */
        public static class PeriodicWakeupElement {
            public String period = "";
            public String beginTime = "";
            public String endTime = "";
        }
    }
}
