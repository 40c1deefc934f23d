/*
 * Pages through the devices shared with a user. The caller sets acceptUserId, offset and pageSize,
 * and build() sends them as JSON. parseData fills a deviceList in which each device carries its
 * access points in apList and its channels in channels, each with its own share fields.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SharedPageListGet extends SaasApiRequest {

    public RequestData data;

    public SharedPageListGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // All three request fields are primitives, so all are always sent. For example, setting
        // only pageSize = 20 gives acceptUserId 0, offset 0 and pageSize 20 in the JSON.
        return buildSaasApi("device.manager.SharedPageListGet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

		public long acceptUserId;

        public int offset;
        
        public int pageSize;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty, not null, when the result has no deviceList key. The same holds for each device's
         * apList and channels.
         */
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public static class DeviceListElement {
            /**
             * Typed as String, so a numeric channel count in the JSON reaches callers as text, for
             * example 4 becomes "4".
             */
            public String channelNum;
            public String deviceId;
			public String shareFunctions;
            public String name;
            public String productId;
            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public static class ApListElement {
                public String apId;
                public String apEnable;
                public String apModel;
                public String apCapacity;
                public String apVersion;
                public String shareFunctions;
				public String apType;
                public String apName;
                /**
                 * The only int in ApListElement. It is 0 when absent, and Gson rejects non-numeric
                 * text here with a JsonSyntaxException, which parseData catches.
                 */
                public int apStatus;
            }
            /**
             * Declared after the nested ApListElement class, but Gson maps it by name, so where it
             * sits in the class does not change parsing.
             */
            public String deviceModel;
            public String shareStatus;
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public static class ChannelsElement {
                public String channelId;
                public String status;
                public String channelName;
                public String shareFunctions;
                public String shareStatus;
                public String ability;
            }
        }
    }
}
