/*
 * Sends a device id, package URL and serial number to the upgrade method and reads a boolean
 * result. build() serializes data with Gson for the inherited buildSaasApi with a dotted method
 * name and a fixed version, and createResponse() supplies the Response that parses the reply.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpgradeAp extends SaasApiRequest {

    /**
     * All three are Strings, so any left null is left out of the JSON by Gson.
     */
    public static class RequestData {
        public String deviceId;
        public String packageUrl;
        public String sn;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public boolean result;
    }

    public RequestData data = new RequestData();

    public UpgradeAp() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.UpgradeAp", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpgradeAp.Response();
    }
}
