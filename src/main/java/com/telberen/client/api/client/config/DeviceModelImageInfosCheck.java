/*
 * Sends updateTime to the client.config.DeviceModelImageInfosCheck call via buildSaasApi and
 * parses the reply into ResponseData through the Response that createResponse returns.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceModelImageInfosCheck extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * If left null, Gson omits it and the request body is then {}.
         */
        public String updateTime;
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
         * Kept as the raw string from the reply. A missing key leaves it null, and a failed parse
         * leaves the whole data field null.
         */
        public String isUpdated;
    }

    @Override
    public boolean build() {
        return buildSaasApi("client.config.DeviceModelImageInfosCheck", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
