/*
 * Cancels a device for an account, carrying a validation code and the two cloud-deletion options.
 * All six request fields are Strings, and build() sends the non-null ones as JSON. The reply maps
 * onto the _nouse-only ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceCancel extends SaasApiRequest {

    public RequestData data;

    public UserDeviceCancel() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // The request is built from whatever data holds at this moment, so validCode must be set
        // before build() is called.
        return buildSaasApi("device.manager.UserDeviceCancel", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deleteCloudAlarms;

        public String deleteCloudRecords;
        
        /**
         * Free text sent as set. This class defines no allowed values for it.
         */
        public String type;
        
        public String account;

        public String deviceId;

        public String validCode;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Any Gson parse failure is printed and swallowed, so callers must check data for
                // null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
