/*
 * Looks up a user's Id and status from an account string and its type, such as a phone number or
 * email. build serializes both fields under user.info.GetUserInfoByAccount, and the Response from
 * createResponse decodes the reply into ResponseData.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//通过手机或邮箱获取用户信息
public class GetUserInfoByAccount extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String account; //用户账号
		public String type; //用户类型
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
		/**
		 * If the reply lacks userId, the field keeps its default of 0.
		 */
		public long userId; //用户ID
		public String userStatus; //用户状态
	}

	public GetUserInfoByAccount(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.info.GetUserInfoByAccount", gson.toJson(data),"217731");
	}
}
