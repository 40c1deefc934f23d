/*
 * Queries "dclouduser.account.CheckAccountOwner" for one account and decodes two flags from the
 * reply. build sends data as JSON through buildSaasApi, and the Response from createResponse maps
 * the reply onto ResponseData.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * CheckAccountOwner 检验账户所属接口
 */

public class CheckAccountOwner extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.CheckAccountOwner", new Gson().toJson(data), "224585");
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

	/***
	 *  return
	 *  {"imouRegister":true,"upgradeable":true}
	 */
	public static class ResponseData {
		/**
		 * A reply missing either key leaves that flag false, the same value as an explicit false,
		 * so the two cases can't be told apart.
		 */
		public boolean imouRegister;
		public boolean upgradeable;

		public ResponseData() {
			super();
		}
	}

	public static class RequestData {
		public String account;

		public RequestData() {
			super();
		}
	}
}
