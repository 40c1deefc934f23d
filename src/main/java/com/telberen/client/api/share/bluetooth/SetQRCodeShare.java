/*
 * Sends share.bluetooth.SetQRCodeShare with a code, and maps the reply onto nothing but a
 * placeholder int.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetQRCodeShare extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String code;
	}

	/**
	 * Gson ignores keys that have no matching field. Any reply object therefore yields a
	 * ResponseData whose _nouse stays 0 unless the object has that key.
	 */
	public static class ResponseData {

		public int _nouse;
	}
	
	public static class Response extends SaasApiResponse {
		
		public ResponseData data;

		@Override
		public void parseData(JSONObject object) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(object.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		// Gson leaves a null code out of the JSON, so an unset request sends the empty object {}.
		return buildSaasApi("share.bluetooth.SetQRCodeShare", new Gson().toJson(this.data), "217731");
	}
}
