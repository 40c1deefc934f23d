/*
 * Sends an authPassword to "dclouduser.account.CheckAccountPwd", serializing data in build and
 * returning a Response from createResponse. ResponseData has only the _nouse field, so no other
 * reply keys are kept in data.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 账户密码验证接口
 */

public class CheckAccountPwd extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.CheckAccountPwd", new Gson().toJson(data), "221388");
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
		public int _nouse;

		public ResponseData() {
			super();
		}
	}

	public static class RequestData {
		/**
		 * A null value is omitted from the JSON rather than sent as null.
		 */
		public String authPassword;

		public RequestData() {
			super();
		}
	}
}
