/*
 * Asks device.manager.GrantPermissionGet whether a permission of the given type is enabled for a
 * device, and reads the answer from isEnabled.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GrantPermissionGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String deviceId;
    	/**
    	 * Sent as free text; this class checks it against no list of allowed types.
    	 */
    	public String type;
    }

    public static class ResponseData {
		/**
		 * A reply without isEnabled leaves it false, the same as an explicit false. After a failed
		 * parse, data itself is null.
		 */
		public boolean isEnabled;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public GrantPermissionGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.GrantPermissionGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
