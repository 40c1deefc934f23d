/*
 * Submits a review action on a device's unbind application. build() serializes deviceId and action
 * for buildSaasApi, and the reply maps onto ResponseData's single int.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindApplyReview extends SaasApiRequest {

	public static class RequestData {
		public String deviceId;
		/**
		 * The action is sent as a free string with no check on its value here; if it is null, Gson
		 * leaves it out of the JSON.
		 */
		public String action;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public int _nouse;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.device.UnbindApplyReview", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // When parsing fails, data stays null.
                e.printStackTrace();
            }
        }
    }
}
