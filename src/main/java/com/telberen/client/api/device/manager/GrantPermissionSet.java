/*
 * Turns a typed permission on or off for one device through device.manager.GrantPermissionSet. The
 * reply carries nothing this class reads.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GrantPermissionSet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
		/**
		 * Gson writes the key as isEnabled, the Java field name, because no naming policy is set.
		 * The boolean is always present and is false when unset.
		 */
		public boolean isEnabled;
		public String deviceId;
		/**
		 * 授权类型
		 */
		public String type;
	}

	public static class ResponseData {
		public int _nouse;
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

    public GrantPermissionSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Serialization happens here, so all three fields must be set before build() is called.
        boolean ret = buildSaasApi("device.manager.GrantPermissionSet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
