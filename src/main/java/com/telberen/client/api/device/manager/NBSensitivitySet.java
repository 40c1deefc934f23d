/*
 * Sets the sensitivity of a device channel through device.manager.NBSensitivitySet, addressed by
 * deviceId, channelId and imei. It parses a reply that holds no data this class reads.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class NBSensitivitySet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String channelId;
    	public String deviceId;
    	/**
    	 * Carried as a String, so the JSON holds quoted text even for a numeric level, and this
    	 * class checks no range.
    	 */
    	public String sensitivity;
    	public String imei;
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

    public NBSensitivitySet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson's default settings drop any of the four fields that is left null from the body.
        boolean ret = buildSaasApi("device.manager.NBSensitivitySet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
