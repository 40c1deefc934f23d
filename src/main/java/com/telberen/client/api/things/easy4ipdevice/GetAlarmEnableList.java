/*
 * Queries alarm-enable settings for several devices at once through
 * "things.easy4ipdevice.GetAlarmEnableList". The caller adds ids to deviceIds and build serializes
 * data with Gson. The reply decodes into one DeviceListElement per returned device, each shaped
 * like the single-device result of AlarmEnableGet plus its own deviceid.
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
 * 查询多个设备的告警使能
 */
public class GetAlarmEnableList extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.easy4ipdevice.GetAlarmEnableList",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * If no ids are added, the body holds an empty deviceIds array.
         */
        public List<String> deviceIds = new ArrayList<>();
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            /**
             * Lets callers match each entry to a requested id, because the list order comes from
             * the reply.
             */
            public String deviceid;
            public String devicename;
            public List<String> alarmtype = new ArrayList<>();
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelid;
                /**
                 * Each entry pairs an alarm type with its subtype for this channel.
                 */
                public List<ChannelalarmtypeElement> channelalarmtype = new ArrayList<>();

                public static class ChannelalarmtypeElement {
                    public String subtype;
                    public String type;
                }
            }
        }
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, which leaves data null. A reply
                // with no deviceList key keeps the empty list from the initializer.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
