/*
 * Builds the SearchSmdRecordOver call for one device and parses three integers from the reply. The
 * caller fills data, and build serializes it with Gson and forwards it to buildSaasApi with the
 * method name and a fixed code string. createResponse returns a fresh Response to parse into.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchSmdRecordOver extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;
        public String deviceId;
        /**
         * object and session are ints, so Gson always writes them, sending 0 when the caller
         * leaves them unset.
         */
        public int object;
        public int session;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int session;
        public int id;
        public int result;
    }

    public SearchSmdRecordOver() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SearchSmdRecordOver", gson.toJson(this.data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
