/*
 * Builds the SetDeviceResetInfo call from four caller-set strings and reads the reply into a
 * one-field ResponseData. build serializes data with Gson and passes it to buildSaasApi with the
 * method name and a fixed code string. createResponse returns the Response that parseData fills.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDeviceResetInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String sv;
        public String operateType;
        public String deviceType;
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
     * Gson ignores reply keys with no matching field, so any reply object parses, and _nouse stays
     * 0 unless that key is present.
     */
    public static class ResponseData {
        public int _nouse;
    }

    public SetDeviceResetInfo() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SetDeviceResetInfo", gson.toJson(this.data), "221336");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
