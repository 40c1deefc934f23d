/*
 * Binds a device to the user with the widest set of inputs, including device key, credentials,
 * IMEI, a code and position. The caller fills whichever of them apply. build() sends only the
 * non-null ones, and parseData reads the same reply fields as UserDeviceAuthBind.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceBind extends SaasApiRequest {

    public RequestData data;

    public UserDeviceBind() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // Gson drops null Strings, so a bind that sets only deviceId and code sends an object with
        // just those two keys.
        return buildSaasApi("device.manager.UserDeviceBind", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceKey;

        public String deviceUsername;

        public String longitude;

        public String imeiCode;

        public String latitude;

        /**
         * Sent as a JSON string when set. Nothing in this class checks its format.
         */
        public String code;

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
        public String streamType;
        public String recordSaveDays;
        public String userAccount;
        public String deviceName;
        public String bindStatus;
        /**
         * Read by the exact key name seviceTime, as in UserDeviceAuthBind.ResponseData.
         */
        public String seviceTime;
    }
}
