/*
 * Sends share.device.DeleteBeSharedDevice with a list of device ids in one request. The reply
 * carries only a placeholder int.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteBeSharedDevice extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		/**
		 * The list starts empty, so calling build without adding ids sends {"deviceIds":[]} rather
		 * than leaving the key out. Adding "a" and "b" sends {"deviceIds":["a","b"]}.
		 */
		public List<String> deviceIds = new ArrayList<String>();
	}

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
		return buildSaasApi("share.device.DeleteBeSharedDevice", new Gson().toJson(this.data), "217731");
	}
}
