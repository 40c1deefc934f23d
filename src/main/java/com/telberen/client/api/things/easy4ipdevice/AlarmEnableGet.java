/*
 * Fetches the alarm-enable settings of one device through "things.easy4ipdevice.AlarmEnableGet",
 * sending only deviceId as Gson JSON. The reply decodes into a device name, a device-level list of
 * alarm types and, for each channel, a list of type and subtype pairs. These fields have the same
 * shape as those of AlarmEnableSet, so a fetched result can be edited and copied into a set
 * request.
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
 * 查询设备报警使能
 */
public class AlarmEnableGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.easy4ipdevice.AlarmEnableGet",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * The lower-case names have to match the reply's keys exactly, because Gson uses field
         * names as written.
         */
        public String devicename;
        public List<String> alarmtype = new ArrayList<>();
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement {
            public int channelid;
            /**
             * Empty by default, and replaced by the reply's array when one is present.
             */
            public List<ChannelalarmtypeElement> channelalarmtype = new ArrayList<>();

            public static class ChannelalarmtypeElement {
                public String subtype;
                public String type;
            }
        }
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If parsing fails the trace is printed and data is left null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
