/*
 * Requests strategy.encrypt.BindDeviceInfoListGet with a bindId and limit and parses the reply
 * into a three-level tree: ResponseData holds limit figures and a device list, and each device
 * holds a channel list. build sends data through Gson to buildSaasApi, and createResponse supplies
 * the Response that does the parsing.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceInfoListGet extends SaasApiRequest {
    public RequestData data;

    public BindDeviceInfoListGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.encrypt.BindDeviceInfoListGet", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindDeviceInfoListGet.Response();
    }

    public static class RequestData {
        /**
         * Both fields are primitives, so Gson writes them even when unset, giving "bindId":0 and
         * "limit":0.
         */
        public long bindId;
        public int limit;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int limitCount;
        public String requiredModel;
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

        public static class DeviceListElement {
            public String channelNum;
            public String ability;
            public String deviceModel;
            /**
             * A long here, while channelNum and the rest are strings, so a non-numeric bindId in
             * the reply fails the whole parse rather than this field alone.
             */
            public long bindId;
            public String canBeUpgrade;
            public String name;
            public String deviceId;
            /**
             * Starts empty, so a device entry with no "channelList" key still gives an empty list;
             * Gson builds each DeviceListElement through its no-argument constructor, which runs
             * this initializer.
             */
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();

            public static class ChannelListElement {
                public String strategyStatus;
                public String channelId;
                public String channelName;
                public String freeCount;
            }
        }
    }

}
