/*
 * Sends a strategy.cloud.CreateStorageForMixCloud call and reads its reply. Callers fill the
 * public data object, build turns it into JSON for buildSaasApi, and createResponse hands back the
 * Response whose parseData binds the reply into ResponseData.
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

public class CreateStorageForMixCloud extends SaasApiRequest {

    public RequestData data;

    public CreateStorageForMixCloud() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Default Gson drops null fields, so an unset deviceId is left out of the JSON rather than
        // sent as null.
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.cloud.CreateStorageForMixCloud", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CreateStorageForMixCloud.Response();
    }

    public static class RequestData {
        /**
         * Starts empty, so a request with no elements added sends "strategyList": [].
         */
        public List<StrategyListElement> strategyList = new ArrayList<StrategyListElement>();
        public String deviceId;
        public String channelId;
        public String orderNo;

        public static class StrategyListElement {
            public String strategyId;
            public String num;
            public String serviceTime;
            public String recordSaveDays;
            public String streamType;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson cannot read an org.json object, hence the round trip through text; a bad
                // value is caught and printed, leaving data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String operationId;
    }
}
