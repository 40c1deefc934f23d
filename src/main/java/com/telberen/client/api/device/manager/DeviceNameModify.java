/*
 * Builds a device.manager.DeviceNameModify call from the JSON of data and parses the reply into
 * Response.data. Every request field is a String, so Gson's default settings leave out any field
 * that is null.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceNameModify extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
        public String channelId;
        public String name;
    	public String deviceId;
		/**
		 * Declared as a String, so the JSON carries whatever text is set here, such as "true" in
		 * quotes rather than a JSON boolean.
		 */
		public String setToDevice;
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

    public DeviceNameModify() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The JSON is produced at this moment, so edits to data after build() do not reach the
        // string already passed.
        boolean ret = buildSaasApi("device.manager.DeviceNameModify", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
