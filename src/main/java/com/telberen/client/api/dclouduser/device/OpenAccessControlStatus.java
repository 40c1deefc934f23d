/*
 * Builds the OpenAccessControlStatus call for one door of a device and reads back two strings. The
 * caller sets deviceId, devName, devPassword and doorIndex. build serializes them with Gson for
 * buildSaasApi together with the method name and a fixed code string, and createResponse supplies
 * the Response to parse into.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OpenAccessControlStatus extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        public String doorIndex;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /**
         * When Gson throws JsonParseException the trace is printed and data keeps its prior value,
         * null for a new Response.
         */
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
        public String status;
        public String onLineStatus;
    }

    public OpenAccessControlStatus() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.OpenAccessControlStatus", gson.toJson(this.data), "223302");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
