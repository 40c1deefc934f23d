/*
 * Lists the family faces together with the maximum number that may be recorded. The request body
 * is a placeholder, build serializes it under the user.face.GetFamilyFaces method name, and the
 * Response from createResponse fills ResponseData with limitNum and one FacesElement per face.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//家庭人脸列表
public class GetFamilyFaces extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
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
		public int limitNum; //最大录入人数
		/**
		 * Gson builds this class with its no-argument constructor, so the list stays empty rather
		 * than null when the reply has no faces key.
		 */
		public List<FacesElement> faces = new ArrayList<FacesElement>();
		
		public static class FacesElement {
			public String fid; //人脸Id
			public String name; //姓名
			public String faceUrl; //图片URL
		}
	}

	public GetFamilyFaces(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.face.GetFamilyFaces", gson.toJson(data),"217731");
	}
}
