/*
 * Links a third-party account through "dclouduser.account.BindThirdAccount". build serializes the
 * auth code, identity token, third type and country in data, and the Response from createResponse
 * reads back a thirdId.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 绑定第三方账号接口
 */

public class BindThirdAccount extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.BindThirdAccount", new Gson().toJson(data), "223237");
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
		 * Stays null if the reply lacks this key or parsing fails.
		 */
		public String thirdId;

		public ResponseData() {
			super();
		}
	}

	public static class RequestData {
		/**
		 * Gson's default settings drop any of these fields that is left null from the JSON.
		 */
		public String authCode;
		public String country;
		public String identityToken;
		public String thirdType;

		public RequestData() {
			super();
		}
	}
}
