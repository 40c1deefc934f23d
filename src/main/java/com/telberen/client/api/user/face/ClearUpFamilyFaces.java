/*
 * Asks the service to clear every family face; neither the request nor the reply carries real
 * content. The constructor creates data, build serializes it with Gson under the
 * user.face.ClearUpFamilyFaces method name, and createResponse supplies the Response that parses
 * the reply.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//家庭人脸清空
public class ClearUpFamilyFaces extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		/**
		 * Gson writes primitive fields even at their default value, so the body sent is
		 * {"_nouse":0}.
		 */
		public int _nouse;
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

	public ClearUpFamilyFaces(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.face.ClearUpFamilyFaces", gson.toJson(data),"217731");
	}
}
