/*
 * Builds a call to dclouduser.devicemanager.ModifyDeviceName carrying a device id, channel id,
 * device type and new name, and reads back one result string. Fields must be set before build,
 * which serializes them with Gson; the Response from createResponse fills data in parseData.
 */
package com.telberen.client.api.dclouduser.devicemanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyDeviceName extends SaasApiRequest {
	public static class RequestData {
        public String channelId;
        public String deviceId;
        public String deviceType;
        public String name;
    }

    public static class ResponseData {
        public String result;
    }

    public static class Response extends SaasApiResponse {
		public ResponseData data;

        @Override
		public void parseData(JSONObject json) {
        	Gson gson = new Gson();
            try {
                // A JsonParseException is printed and not rethrown, so after a reply Gson cannot
                // map, data stays null.
                data = gson.fromJson(json.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public ModifyDeviceName() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.devicemanager.ModifyDeviceName",new Gson().toJson(data), "224381");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
