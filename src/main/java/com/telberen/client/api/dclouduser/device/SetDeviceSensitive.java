/*
 * Builds the SetDeviceSensitive call for one device, sending three strings and two integers, and
 * maps the reply onto a one-field ResponseData. build serializes data with Gson for buildSaasApi,
 * along with the method name and a fixed code string. createResponse supplies the Response to
 * fill.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDeviceSensitive extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        /**
         * Field names are the JSON keys, capitals included. As ints, both are always sent, as 0
         * when unset.
         */
        public int MotionDetect;
        public int VideoAnalyseRule;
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

    public SetDeviceSensitive() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SetDeviceSensitive", gson.toJson(this.data), "220495");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
