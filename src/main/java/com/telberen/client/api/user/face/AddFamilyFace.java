/*
 * Sends a name and face picture to add one family face and reads back the new face Id. Callers
 * fill data after construction, build turns it into JSON with Gson, and the Response from
 * createResponse decodes the reply into ResponseData.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//家庭人脸新增
public class AddFamilyFace extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String name; //姓名
		public String pic;  //人脸图片
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is only printed, leaving data null on a fresh Response.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public String fid; //人脸Id
	}

	public AddFamilyFace(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.face.AddFamilyFace", gson.toJson(data),"217731");
	}
}
