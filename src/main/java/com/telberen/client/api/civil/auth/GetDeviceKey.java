/*
 * Sends a key string to the civil API method civil.auth.GetDeviceKey and reads back a secret
 * string. build serializes data with Gson for buildCivilApi. parseData on the Response made by
 * createResponse fills ResponseData.
 */
package com.telberen.client.api.civil.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetDeviceKey extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * Gson's default settings leave a null key out of the JSON, so the body then becomes {}.
         */
        public String key;
    }

    // 请求返回参数
    public static class ResponseData {
        public String secret;
    }

    public GetDeviceKey() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.auth.GetDeviceKey", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetDeviceKey.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // If the reply lacks secret, Gson leaves that field null. A parse failure prints
                // its trace and does not replace data.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
