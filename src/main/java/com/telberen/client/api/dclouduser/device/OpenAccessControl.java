/*
 * Builds the OpenAccessControl call for a device door and reads back a single result string. build
 * serializes the five string fields of data with Gson and passes them to buildSaasApi with the
 * method name and a fixed code string, returning its boolean. createResponse gives the Response
 * that parseData fills.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OpenAccessControl extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        public String roomNo;
        public String doorIndex;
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
     * result is read as a string, and Gson also accepts a number or boolean under that key and
     * stores its text.
     */
    public static class ResponseData {
        public String result;
    }

    public OpenAccessControl() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.OpenAccessControl", gson.toJson(this.data), "223806");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
