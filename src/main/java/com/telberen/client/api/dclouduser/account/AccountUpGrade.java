/*
 * Calls "dclouduser.account.AccountUpGrade" with an account, country, password and signature, and
 * decodes the reply into a profile with session values and a list of linked third-party accounts.
 * build serializes data through Gson for buildSaasApi, and createResponse hands back a Response
 * whose parseData fills ResponseData. Set every needed RequestData field before build, since unset
 * ones are left out of the JSON.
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
 * 国际化用户升级接口
 */

public class AccountUpGrade extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.AccountUpGrade", new Gson().toJson(data), "224088");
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
		public String areaCode;
		public String avatarMD5;
		public String avatarUrl;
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
		public String sessionId;
		public String token;
		/**
		 * Declared long, so ids beyond the int range parse without overflow.
		 */
		public long userId;
		public String username;
		public List<ThirdAccountsElement> thirdAccounts;

		public ResponseData() {
			super();
			// Starting with an empty list means a reply without thirdAccounts still gives callers
			// a non-null list to iterate.
			thirdAccounts = new ArrayList<AccountUpGrade.ResponseData.ThirdAccountsElement>();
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
		public String account;
		public String country;
		public String password;
		public String signature;

		public RequestData() {
			super();
		}
	}
}
