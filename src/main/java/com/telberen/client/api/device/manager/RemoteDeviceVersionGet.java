/*
 * Asks for a device's current firmware version and whether it can be upgraded. The request names
 * the device only by accessDeviceId. parseData fills canBeUpgrade, version and a nested
 * upgradeInfo block from the result JSON.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDeviceVersionGet extends SaasApiRequest {

    public RequestData data;

    public RemoteDeviceVersionGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // If accessDeviceId is null, Gson leaves it out and the body is the empty object {}.
        return buildSaasApi("device.manager.RemoteDeviceVersionGet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String accessDeviceId;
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
         * Primitive, so it reads as false when the result has no canBeUpgrade key.
         */
        public boolean canBeUpgrade;
        public String version;
        /**
         * Set up in the field initializer, so upgradeInfo is not null when the result lacks that
         * key and its String fields are then null. If the JSON holds an explicit null for it, Gson
         * sets it to null.
         */
        public UpgradeInfo upgradeInfo = new UpgradeInfo();
        public static class UpgradeInfo {
            public String appForecedDecs;
            /**
             * Typed as String, so a JSON boolean true here is read by Gson as the text "true", not
             * as a boolean.
             */
            public String isAppForced;
            public String version;
            public String description;
            public String packageUrl;
        }
    }
}
