/*
 * Sends a pic string and a deviceId through the "dclouduser.info.UploadImage" call and reads back
 * URLs and MD5 strings for two images. build serializes the request with Gson and createResponse
 * supplies the Response that maps the reply.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UploadImage extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * The pic string goes into the JSON body as it stands, so the whole image has to be
		 * encoded as text before it is set.
		 */
		public String pic;
		public String deviceId;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.UploadImage", gson.toJson(data), "220452");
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
				// If parsing throws, data stays null and only the trace is printed.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		/**
		 * All four fields are strings and read null when their keys are missing.
		 */
		public String smallPicMD5;
		public String avatarMD5;
		public String smallPicUrl;
		public String avatarUrl;
	}
	
}
