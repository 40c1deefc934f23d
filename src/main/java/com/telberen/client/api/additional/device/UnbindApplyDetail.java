/*
 * Fetches the stored details of one unbind application by its id. build() turns the single applyId
 * into JSON for buildSaasApi, and the Response from createResponse() fills ResponseData from the
 * reply with Gson.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindApplyDetail extends SaasApiRequest {

	public static class RequestData {
		/**
		 * This is a long primitive, so it is always sent; if it is left unset the body is
		 * {"applyId":0}.
		 */
		public long applyId;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public String deviceId;
		public String phoneNum;
		public String applicant;
		public String devicePic;
		public String signPic;
		public String gesturePic;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.device.UnbindApplyDetail", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // Reply keys missing from the JSON leave the matching String fields null, and a
                // JsonParseException leaves data itself null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
