/*
 * Logs in with an account and password through "dclouduser.account.GetTokenAndLogin" and returns
 * the session and token together with the user's profile. build serializes account, password and
 * timezoneOffset. The Response from createResponse decodes ResponseData, whose nested LoginInfo
 * holds the profile and its thirdAccounts list.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 已有账号密码登录,直接获取sessionId
 */

public class GetTokenAndLogin extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.GetTokenAndLogin", new Gson().toJson(data), "224143");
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
		/**
		 * Read as a String; if the reply holds a JSON number here, Gson stores its text.
		 */
		public String failNum;
		public LoginInfo loginInfo;
		public String sessionId;
		public String token;
		public String username;

		public ResponseData() {
			super();
			// Pre-created so a reply without loginInfo still yields a non-null object whose fields
			// keep their defaults.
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
			public long userId;
			public List<ThirdAccountsElement> thirdAccounts;

			public LoginInfo() {
				super();
				// The nested list follows the same rule: when LoginInfo is built and the reply has
				// no thirdAccounts key, the list is empty rather than null.
				thirdAccounts = new ArrayList<GetTokenAndLogin.ResponseData.LoginInfo.ThirdAccountsElement>();
			}

			public static class ThirdAccountsElement {
				public String nickname;
				public String type;

				public ThirdAccountsElement() {
					super();
				}
			}
		}
	}

	public static class RequestData {
		public String account;
		public String password;
		/**
		 * An int is always serialized, so leaving it unset sends 0 instead of omitting the key.
		 */
		public int timezoneOffset;

		public RequestData() {
			super();
		}
	}
}
