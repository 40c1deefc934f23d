/*
 * Retrieves entries from strategy.cloud.GetFreeCloudStrategy for a device and channel. The request
 * object is serialized by build, and the reply is bound by the Response that createResponse
 * returns into a list of entries, each carrying a numeric strategyId and a hasTimeLimit flag.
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

public class GetFreeCloudStrategy extends SaasApiRequest {
    public RequestData data;

    public GetFreeCloudStrategy() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.cloud.GetFreeCloudStrategy", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetFreeCloudStrategy.Response();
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
                // A parse failure is only printed, so callers must check data for null before
                // reading strategies.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();

        public static class StrategiesElement {
            public int status;
            public String beginTime;
            public String name;
            /**
             * Held as a long, the same type as the strategyId field in
             * ObtainDevFreeCloudStrategy's request.
             */
            public long strategyId;
            /**
             * A JSON true or false maps here; if the key is absent it stays false.
             */
            public boolean hasTimeLimit;
            public String type;
            public String endTime;
        }
    }

}
