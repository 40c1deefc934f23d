/*
 * Looks up one device through device.manager.DeviceTagInfoGet and decodes the reply's deviceId,
 * code and imei strings.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceTagInfoGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	/**
    	 * This is the whole request body; if it is left null, Gson omits it and the body
    	 * serializes as {}.
    	 */
    	public String deviceId;
    }

    public static class ResponseData {
		public String deviceId;
    	public String code; 
    	public String imei;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Gson matches reply keys to field names exactly, so renaming a field here changes
                // which key it reads. A malformed reply is only printed, and data keeps its
                // previous value, which is null on a fresh Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public DeviceTagInfoGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceTagInfoGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
