/*
 * Submits user feedback. Callers set the device, type, content, contact and image fields on data,
 * and build() serializes them for the "additional.user.FeedbackAdd" API. The Response parses a
 * reply that holds only an int.
 */
package com.telberen.client.api.additional.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FeedbackAdd extends SaasApiRequest {

	public static class RequestData {
		public String deviceId;
		public String deviceModel;
		public String router;
		public String type;
		public String content;
		public String contact;
		/**
		 * imageList and imageRegion are plain strings, so any set of images has to be packed into
		 * a single string before it is assigned.
		 */
		public String imageList;
		public String imageRegion;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public int _nouse;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.user.FeedbackAdd", gson.toJson(data), "217731");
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
                // When parsing fails, only the stack trace is printed and data stays null.
                e.printStackTrace();
            }
        }
    }
}
