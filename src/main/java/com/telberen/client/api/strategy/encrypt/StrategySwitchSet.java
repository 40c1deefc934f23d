/*
 * Sets a channel's switchStatus through strategy.encrypt.StrategySwitchSet and reads the result
 * string from the reply. Callers fill data, build serializes it with Gson for buildSaasApi, and
 * the Response from createResponse parses the answer.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StrategySwitchSet extends SaasApiRequest {
    public RequestData data;

    public StrategySwitchSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.encrypt.StrategySwitchSet", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new StrategySwitchSet.Response();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        /**
         * Sent as given; the code places no limit on its value, and null drops the key from the
         * JSON.
         */
        public String switchStatus;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // The reply is rebuilt as text for Gson; a malformed body is printed and leaves
                // data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String result;
    }

}
