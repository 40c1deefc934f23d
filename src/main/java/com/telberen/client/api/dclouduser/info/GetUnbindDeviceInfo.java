/*
 * Looks up a device by deviceId through the "dclouduser.info.GetUnbindDeviceInfo" call and reads
 * back a flat record of strings. build serializes the request with Gson, and createResponse
 * supplies the Response whose parseData fills that record.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetUnbindDeviceInfo extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * With deviceId unset, Gson leaves it out and the body sent is {}.
		 */
		public String deviceId;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.GetUnbindDeviceInfo", gson.toJson(data), "220452");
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
				// On a JsonParseException the trace is printed and data is not assigned, so it
				// stays null on a new Response.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Every field is a String, ports included. Gson reads a JSON number into a String field as its
	 * text, so 80 becomes "80", and callers must parse it before doing arithmetic.
	 */
	public static class ResponseData {
		public String deviceExist;
		public String owner;
		public String accessType;
		public String deviceModel;
		public String ability;
		public String channelNum;
		public String privateMediaPort;
		public String rtspPort;
		public String tlsPrivatePort;
		public String httpPort;
		public String type;
		public String status;
		public String bindStatus;
		public String catalog;
		public String port;
		public String modelName;
	}
	
}
