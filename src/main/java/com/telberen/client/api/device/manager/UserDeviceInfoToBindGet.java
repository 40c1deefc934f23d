/*
 * Checks a device before binding: whether it exists, whether it can be bound, who holds it and how
 * it connects. The caller sets whichever identifiers it has, from deviceId to imeiCode and
 * productId, and build() sends the non-null ones. parseData fills a flat ResponseData of about
 * thirty String fields.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceInfoToBindGet extends SaasApiRequest {

    public RequestData data;

    public UserDeviceInfoToBindGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // Only the non-null identifiers reach the JSON, so a lookup by deviceId alone sends
        // {"deviceId":...}.
        return buildSaasApi("device.manager.UserDeviceInfoToBindGet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;

        public String deviceModelName;

        public String ncCode;

        public String deviceCodeModel;

        public String imeiCode;

        public String productId;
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
        /**
         * Every ResponseData field is a String. Gson's String handling turns JSON numbers and
         * booleans into text, for example a port of 554 becomes "554" and true becomes "true".
         */
        public String deviceExist;
        /**
         * Text rather than a boolean, so callers compare it as a string.
         */
        public String canBeBind;
        public String bindStatus;
        public String userAccount;
        public String deviceModelNameAlias;
        public String watchSetupVideoUrl;
        public String accessType;
        public String ability;
        public String type;
        public String deviceType;
        public String rtspPort;
        public String httpPort;
        public String deviceCategory;
        /**
         * Text even when the server sends a number, and null when the key is missing.
         */
        public String channelNum;
        public String tlsEnable;
        public String status;
        public String tlsPrivatePort;
        public String privateMediaPort;
        public String family;
        public String wifiConfigMode;
        public String wifiConfigModeOptional;
        public String brand;
        public String catalog;
        public String deviceModel;
        public String modelName;
        public String port;
        /**
         * Missing keys leave this and every other field null. Nothing here defaults any of them.
         */
        public String wifiTransferMode;
    }
}
