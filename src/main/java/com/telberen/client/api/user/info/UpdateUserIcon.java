/*
 * Uploads a new avatar picture and reads back its URL and MD5. build serializes data.pic with Gson
 * under user.info.UpdateUserIcon, and the Response from createResponse decodes the reply into
 * ResponseData.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//更新用户头像
public class UpdateUserIcon extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String pic;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// Keys absent from the reply leave avatarMD5 or avatarUrl null; a malformed reply
				// is printed and leaves data itself null on a fresh Response.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public String avatarMD5;
		public String avatarUrl;
	}

	public UpdateUserIcon(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.info.UpdateUserIcon", gson.toJson(data),"217731");
	}
}
