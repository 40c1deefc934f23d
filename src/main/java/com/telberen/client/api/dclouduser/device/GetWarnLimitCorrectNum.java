/*
 * Builds the GetWarnLimitCorrectNum call and decodes the reply into a limit and two counts. The
 * caller sets the five string fields of data, and build serializes them with Gson and forwards
 * them to buildSaasApi with the method name and a fixed code string. createResponse gives the
 * Response that parses the answer.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWarnLimitCorrectNum extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * Gson leaves out null fields by default, so any of these strings left unset is simply absent
     * from the sent JSON.
     */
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

    public static class ResponseData {
        public int warnLimit;
        public int inCorrectNum;
        public int outCorrectNum;
    }

    public GetWarnLimitCorrectNum() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.GetWarnLimitCorrectNum", gson.toJson(this.data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
