/*
 * Asks "dclouduser.account.ThirdLogin" about a thirdId and thirdType pair, serializing data in
 * build and returning a Response from createResponse. ResponseData holds only _nouse, so data
 * keeps no reply key other than that one.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 判断第三方账户id是否存在
 */

public class ThirdLogin extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.ThirdLogin", new Gson().toJson(data), "223099");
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
				// Gson reads from the text of the org.json object and drops any key besides
				// _nouse.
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
		public String thirdId;
		public String thirdType;

		public RequestData() {
			super();
		}
	}
}
