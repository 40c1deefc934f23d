/*
 * Reads the user's profile: Id, contact details, avatar and linked third-party accounts. The
 * request has only a placeholder field, build serializes it under user.info.GetUserInfo, and the
 * Response from createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//获取用户基本信息
public class GetUserInfo extends SaasApiRequest {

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
		/**
		 * A long holds the full 64-bit Id, so Gson accepts any JSON integer in that range here.
		 */
		public long userId;
		public String nickname; //昵称
		public String phone; //手机号
		public String email; //邮箱
		public String avatarUrl; //头像URL
		public String avatarMD5; //头像MD5
		public String country; //国家
		/**
		 * Starts empty, so a reply without thirdAccounts leaves an empty list, not null, for
		 * callers to iterate.
		 */
		public List<ThirdAccountsElement> thirdAccounts = new ArrayList<ThirdAccountsElement>();
		
		public static class ThirdAccountsElement {
			public String nickname;
			public String type;
		}
	}

	public GetUserInfo(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.info.GetUserInfo", gson.toJson(data),"217731");
	}
}
