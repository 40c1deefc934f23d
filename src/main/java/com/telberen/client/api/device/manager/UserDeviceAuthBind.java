/*
 * Binds a device to the user using the device's own username and password, with an optional
 * position. build() turns these String fields into the JSON body. parseData returns record and
 * stream settings, the owning account, the name and a bind status.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceAuthBind extends SaasApiRequest {

    public RequestData data;

    public UserDeviceAuthBind() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // devicePassword goes into the JSON body as set here. No hashing or encoding of it happens
        // in this class.
        return buildSaasApi("device.manager.UserDeviceAuthBind", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceUsername;

        public String longitude;

        public String latitude;

        public String deviceId;

        public String devicePassword;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String recordSaveDays;
        /**
         * Kept as a String, so a numeric stream type in the result arrives as its text form.
         */
        public String streamType;
        public String userAccount;
        public String deviceName;
        public String bindStatus;
        /**
         * Gson fills this only from a result key spelled exactly seviceTime; any other spelling
         * leaves it null.
         */
        public String seviceTime;
    }
}
