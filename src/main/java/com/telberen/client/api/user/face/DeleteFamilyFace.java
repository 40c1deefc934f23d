/*
 * Deletes one family face chosen by its face Id, the same fid field that AddFamilyFace and
 * GetFamilyFaces return. build serializes data with Gson under the user.face.DeleteFamilyFace
 * method name; the reply carries nothing but is still decoded by the Response from createResponse.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//家庭人脸删除
public class DeleteFamilyFace extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String fid; //人脸Id
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public int _nouse;
	}

	public DeleteFamilyFace(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// With fid left null, Gson omits the key and the body is just {}.
		return buildSaasApi("user.face.DeleteFamilyFace", gson.toJson(data),"217731");
	}
}
