/*
 * Builds the GetNumberStatSummary call for one device and reads back four counts. build turns the
 * public data fields into JSON with Gson at the moment it runs, so later edits to data do not
 * reach that built request. createResponse returns a fresh Response for parseData to fill.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetNumberStatSummary extends SaasApiRequest {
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

    public static class ResponseData {
        public int stayNumber;
        public int availableNumber;
        public int exitNumber;
        public int enterNumber;
    }

    public GetNumberStatSummary() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.GetNumberStatSummary", gson.toJson(this.data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
