/*
 * Calls strategy.encrypt.CreateFreeEncryptStrategy for one device and a list of its channel IDs,
 * and reads back a single result string. data is serialized by build, and the Response from
 * createResponse fills ResponseData.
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

public class CreateFreeEncryptStrategy extends SaasApiRequest {
    public RequestData data;

    public CreateFreeEncryptStrategy() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.encrypt.CreateFreeEncryptStrategy", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CreateFreeEncryptStrategy.Response();
    }

    public static class RequestData {
        /**
         * Each ID becomes a string in the JSON array; duplicates are sent as they are, since a
         * List keeps them.
         */
        public List<String> channelIdList = new ArrayList<String>();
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
        /**
         * Null when the reply has no "result" key; a failed parse leaves data itself null.
         */
        public String result;
    }

}
