/*
 * Builds the OpenAccessControlIntel call. Its request and reply shapes match those of
 * OpenAccessControl, and only the method name and code string passed to buildSaasApi differ.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OpenAccessControlIntel extends SaasApiRequest {
    /**
     * build reads this object when it runs and serializes it with Gson, which leaves null strings
     * out of the JSON under its default settings.
     */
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

        /**
         * A null dataObj throws NullPointerException from toString outside the try, so only Gson
         * parse errors are caught here.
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
        public String result;
    }

    public OpenAccessControlIntel() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.OpenAccessControlIntel", gson.toJson(this.data), "223596");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
