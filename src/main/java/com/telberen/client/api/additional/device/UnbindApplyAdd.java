/*
 * Submits a device unbind application to the "additional.device.UnbindApplyAdd" API. Callers fill
 * the public data fields, and build() serializes them with Gson and passes the JSON to
 * buildSaasApi. createResponse() supplies a Response whose parseData maps the reply JSON onto
 * ResponseData.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindApplyAdd extends SaasApiRequest {

	public static class RequestData {
		public String deviceId;
		public String phoneNum;
		public String applicant;
		public String devicePic;
		public String signPic;
		public String gesturePic;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public int _nouse;
	}

	public boolean build() {
		Gson gson = new Gson();
		// Gson leaves out String fields that are still null, so only the filled-in fields appear
		// in the body. The boolean result comes straight from buildSaasApi.
		return buildSaasApi("additional.device.UnbindApplyAdd", gson.toJson(data), "217731");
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
                // On malformed reply JSON the exception is only printed and data keeps its initial
                // null value.
                e.printStackTrace();
            }
        }
    }
}
