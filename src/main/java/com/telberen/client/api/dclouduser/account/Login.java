/*
 * Calls "dclouduser.account.Login" with only a timezoneOffset in the body and decodes the user
 * profile that comes back. build serializes data for buildSaasApi, and createResponse returns a
 * Response whose parseData maps the reply onto ResponseData and its thirdAccounts list.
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
 * 登录接口
 */

public class Login extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.Login", new Gson().toJson(data), "220452");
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
				// Errors are printed, not rethrown, so a malformed reply leaves data null.
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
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

		public ResponseData() {
			super();
			// Empty by default, so a loop over thirdAccounts finds zero entries rather than a null
			// when the reply omits the key.
			thirdAccounts = new ArrayList<Login.ResponseData.ThirdAccountsElement>();
		}

		public static class ThirdAccountsElement {
			public String nickname;
			public String type;

			public ThirdAccountsElement() {
				super();
			}
		}
	}

	public static class RequestData {
		/**
		 * The body's only field; as an int it is always sent, and it is 0 when not set.
		 */
		public int timezoneOffset;

		public RequestData() {
			super();
		}
	}
}
