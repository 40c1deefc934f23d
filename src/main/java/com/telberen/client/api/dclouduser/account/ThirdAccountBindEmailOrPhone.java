/*
 * Binds a phone or email to a third-party account through
 * "dclouduser.account.ThirdAccountBindEmailOrPhone". build serializes the account, password, area
 * code, country, third-party id, third-party type and a type field. The Response from
 * createResponse decodes the user's ids, token, username and a nested LoginInfo.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 第三方绑定手机或邮箱
 */

public class ThirdAccountBindEmailOrPhone extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.ThirdAccountBindEmailOrPhone", new Gson().toJson(data), "224216");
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
		public LoginInfo loginInfo;
		public String openUserId;
		public String openUserToken;
		/**
		 * Declared int: a reply number beyond the int range makes Gson throw JsonSyntaxException,
		 * a kind of JsonParseException, which parseData catches, leaving data null.
		 */
		public int userId;
		public String username;

		public ResponseData() {
			super();
			// Pre-created so data.loginInfo is non-null when the reply has no loginInfo key.
			loginInfo = new LoginInfo();
		}

		public static class LoginInfo {
			public String areaCode;
			public String avatarMD5;
			public String avatarUrl;
			public String config;
			public String country;
			public String countryName;
			public String entryUrl;
			public String entryUrlV2;
			public boolean hasPwd;
			public String nickname;

			public LoginInfo() {
				super();
			}
		}
	}

	public static class RequestData {
		public String account;
		public String areaCode;
		public String country;
		public String password;
		public String thirdId;
		public String thirdType;
		public String type;

		public RequestData() {
			super();
		}
	}
}
