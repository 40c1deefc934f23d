/*
 * Builds the SetWarnLimitCorrectNum call, sending two integers alongside five strings, and reads
 * one result string back. build serializes data with Gson and passes it to buildSaasApi with the
 * method name and a fixed code string, the same one GetWarnLimitCorrectNum uses. createResponse
 * gives the Response to fill.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetWarnLimitCorrectNum extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;
        public String deviceId;
        public int warnLimit;
        public int correctNum;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data as before, null on a fresh Response,
                // so data.result can only be read once data is non-null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String result;
    }

    public SetWarnLimitCorrectNum() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SetWarnLimitCorrectNum", gson.toJson(this.data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
