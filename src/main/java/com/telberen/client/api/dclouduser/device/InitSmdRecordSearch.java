/*
 * Builds the InitSmdRecordSearch call for one device and parses a reply of three integers. build
 * serializes data with Gson and passes it on to buildSaasApi with the method name and a fixed code
 * string. createResponse provides the Response whose parseData fills data.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class InitSmdRecordSearch extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;
        public String deviceId;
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

    /**
     * Each field is read by exact name. A key absent from the reply leaves that int at 0, and a
     * non-numeric value makes Gson throw, so the parse fails.
     */
    public static class ResponseData {
        public int session;
        public int id;
        public int result;
    }

    public InitSmdRecordSearch() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.InitSmdRecordSearch", gson.toJson(this.data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
