/*
 * Asks strategy.cloud.GetDevCloudStrategyList for strategy entries and maps the reply onto
 * ResponseData.strategies. build serializes data with Gson and passes it, the method name and the
 * fixed string to buildSaasApi, returning that call's result; createResponse pairs the request
 * with its own Response type.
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

public class GetDevCloudStrategyList extends SaasApiRequest {
    public RequestData data;

    public GetDevCloudStrategyList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.cloud.GetDevCloudStrategyList", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetDevCloudStrategyList.Response();
    }

    public static class RequestData {
        /**
         * Every entry is sent as a JSON string in the "type" array; left empty it goes out as [].
         */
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
                // Reply keys with no matching field are ignored; if a number field such as
                // timeLeft arrives as non-numeric text, Gson throws, the catch prints it and data
                // stays null.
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
            public int timeLimit;
            public int timeLeft;
            public String type;
            public String endTime;
        }
    }

}
