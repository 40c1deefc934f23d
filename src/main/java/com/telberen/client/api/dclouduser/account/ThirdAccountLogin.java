/*
 * Logs in with a third-party credential through "dclouduser.account.ThirdAccountLogin". build
 * serializes authCode, identityToken, thirdType and country, the same request fields as
 * BindThirdAccount. The Response from createResponse decodes a session id, token, username,
 * bindAccount and a nested LoginInfo profile.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 第三方登录token
 */

public class ThirdAccountLogin extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.ThirdAccountLogin", new Gson().toJson(data), "223092");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		public Response() {
			super();
		}

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String bindAccount;
		public LoginInfo loginInfo;
		public String sessionId;
		public String token;
		public String username;

		public ResponseData() {
			super();
			// Gson calls this constructor, so loginInfo is non-null even when the reply omits it,
			// with every field at its default.
			loginInfo = new LoginInfo();
		}

		public static class LoginInfo {
			public String areaCode;
			public String avatarMD5;
			public String avatarUrl;
			public String config;
			public String country;
			public String countryName;
			public String email;
			public String entryUrl;
			public String entryUrlV2;
			public boolean hasPwd;
			public String nickname;
			public String openUserId;
			public String openUserToken;
			public String phone;
			public String thirdId;
			/**
			 * An int here, so a non-numeric or fractional value in the reply makes Gson throw, and
			 * parseData then leaves data null.
			 */
			public int type;
			public long userId;

			public LoginInfo() {
				super();
			}
		}
	}

	public static class RequestData {
		public String authCode;
		public String country;
		public String identityToken;
		public String thirdType;

		public RequestData() {
			super();
		}
	}
}
