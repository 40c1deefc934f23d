/*
 * Writes alarm-enable settings for one device through "things.easy4ipdevice.AlarmEnableSet",
 * sending data as Gson JSON. The request has the same devicename, alarmtype and channels shape
 * that AlarmEnableGet returns, plus the deviceId to target. The reply holds only _nouse.
 */
package com.telberen.client.api.things.easy4ipdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置设备报警使能
 */
public class AlarmEnableSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.easy4ipdevice.AlarmEnableSet",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String devicename;
        /**
         * Sent as an empty array rather than left out if the caller adds nothing.
         */
        public List<String> alarmtype = new ArrayList<>();
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement {
            /**
             * An int, so a channel id that was never set goes out as 0.
             */
            public int channelid;
            public List<ChannelalarmtypeElement> channelalarmtype = new ArrayList<>();

            public static class ChannelalarmtypeElement {
                public String subtype;
                public String type;
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A parse error prints a trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
