/*
 * Submits an appraise value for one record through "dclouduser.abnormal.AbnormalScore",
 * serializing data in build and returning a Response from createResponse. The reply is read into a
 * ResponseData whose only field, _nouse, stays 0 unless the reply has a key of that name.
 */
package com.telberen.client.api.dclouduser.abnormal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 异常告警评分接口
 */

public class AbnormalScore extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.abnormal.AbnormalScore", new Gson().toJson(data), "220452");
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
				// The stack trace is printed and the exception is not rethrown, so callers see
				// data as null instead of an error.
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
		public String appraise;
		public String id;
		public String userAccount;
		public String userName;

		public RequestData() {
			super();
		}
	}
}
