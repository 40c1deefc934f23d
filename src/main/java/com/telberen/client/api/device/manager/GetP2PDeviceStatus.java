/*
 * Queries device.manager.GetP2PDeviceStatus for one device and decodes the returned status text
 * into Response.data.status.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetP2PDeviceStatus extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	/**
    	 * If deviceId is left null, Gson omits it and the request body is {}.
    	 */
    	public String deviceId;
    }

	public static class ResponseData {
		/**
		 * 设备状态
		 */
		public String status;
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

    public GetP2PDeviceStatus() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.GetP2PDeviceStatus", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        // Returns a fresh Response each time, so parsed data from one reply never carries over to
        // the next.
        return new Response();
    }

}
