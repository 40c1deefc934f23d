/*
 * Reads the state of one unbind application, identified by applyId, through the same build,
 * createResponse and parseData flow. It returns the application's status, timestamps, expiry flag
 * and explanation.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindApplyGet extends SaasApiRequest {

	public static class RequestData {
		public long applyId;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public String deviceId;
		public long applyId;
		public long updateTime;
		public long createTime;
		/**
		 * Primitive fields such as status, isExpired and the two times become 0 or false when the
		 * reply omits them, and those defaults look the same as real zero values.
		 */
		public int status;
		public boolean isExpired;
		public String explain;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.device.UnbindApplyGet", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // If the JSON is malformed, the exception below is caught and printed, and data
                // stays null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
