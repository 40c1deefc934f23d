/*
 * Fetches strategy.encrypt.StrategyDetailGet for one device channel and binds the reply's counts,
 * end time and status strings to ResponseData. Neither its request nor its reply holds a list.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StrategyDetailGet extends SaasApiRequest {
    public RequestData data;

    public StrategyDetailGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.encrypt.StrategyDetailGet", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new StrategyDetailGet.Response();
    }

    public static class RequestData {
        public String channelId;
        /**
         * Both IDs are strings; Gson omits null ones, so the request may go out as {}.
         */
        public String deviceId;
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
        public String endTime;
        /**
         * Ints default to 0 when the reply omits them, so 0 here cannot be told apart from a
         * missing key.
         */
        public int freeCount;
        public int limitCount;
        public String currentStrategyStatus;
        public String switchStatus;
    }

}
