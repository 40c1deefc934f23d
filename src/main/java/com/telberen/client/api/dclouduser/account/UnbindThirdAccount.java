/*
 * Removes a third-party binding through "dclouduser.account.UnbindThirdAccount", sending the
 * thirdId and thirdType set in data. build serializes them with Gson, and createResponse returns a
 * Response whose parseData reads the reply into ResponseData, which keeps only _nouse.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 解除第三方绑定接口
 */

public class UnbindThirdAccount extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.UnbindThirdAccount", new Gson().toJson(data), "223090");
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
				// The exception is printed to standard error and swallowed, so data stays null on
				// a fresh Response.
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
		public String thirdId;
		public String thirdType;

		public RequestData() {
			super();
		}
	}
}
