/*
 * Reads a single config string through the "dclouduser.info.GetPhoneConfig" call. The request
 * carries no real input. build serializes it with Gson and createResponse supplies the Response
 * that maps the reply.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPhoneConfig extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * A primitive int is always serialized, so with nothing set the body is {"_nouse":0}
		 * rather than {}.
		 */
		public int _nouse;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.GetPhoneConfig", gson.toJson(data), "220452");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// If parsing throws, only the trace is printed and data stays null.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		/**
		 * Reads null when the reply has no "config" key.
		 */
		public String config;
	}
	
}
