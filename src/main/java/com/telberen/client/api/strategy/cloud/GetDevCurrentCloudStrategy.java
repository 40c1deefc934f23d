/*
 * Queries strategy.cloud.GetDevCurrentCloudStrategy with a device, channel and type list, and
 * parses the answer. The order of use is: set data, call build, then let the Response from
 * createResponse parse the reply.
 */
package com.telberen.client.api.strategy.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDevCurrentCloudStrategy extends SaasApiRequest {
    public RequestData data;

    public GetDevCurrentCloudStrategy() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // The JSON holds deviceId and channelId only when they are non-null, plus the type array,
        // which starts non-null and so is sent unless a caller sets it to null.
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.cloud.GetDevCurrentCloudStrategy", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetDevCurrentCloudStrategy.Response();
    }

    public static class RequestData {
        public List<String> type = new ArrayList<String>();
        public String deviceId;
        public String channelId;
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
        /**
         * Initialized so that a reply lacking "strategies" still yields an empty list instead of
         * null, since Gson runs this initializer through the no-argument constructor.
         */
        public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();

        public static class StrategiesElement {
            public int status;
            public String beginTime;
            public String name;
            public String type;
            public String endTime;
        }
    }

}
