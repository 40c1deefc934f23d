/*
 * Builds the SetCrossRegionDetection call and maps the reply onto a one-field ResponseData. build
 * serializes data with Gson, including the nested DetectRegion object, and hands it to
 * buildSaasApi with the method name and a fixed code string. createResponse supplies the Response
 * for parseData.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetCrossRegionDetection extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        /**
         * Created up front so DetectRegion is always sent as an object. Its three strings are
         * omitted while null under Gson's default settings.
         */
        public DetectRegionStruct DetectRegion = new DetectRegionStruct();

        public static class DetectRegionStruct {
            public String IVS1;
            public String IVS2;
            public String IVS3;
        }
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
        public int _nouse;
    }

    public SetCrossRegionDetection() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SetCrossRegionDetection", gson.toJson(this.data), "220494");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
