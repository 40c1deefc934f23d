/*
 * Sends a request to the "dclouduser.abnormal.AbnormalConfirmRepair" method: build turns the
 * public data object into JSON for buildSaasApi, and createResponse supplies the Response that
 * reads the reply. Fill in data before calling build, because the JSON is taken from its fields at
 * that moment.
 */
package com.telberen.client.api.dclouduser.abnormal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 异常告警确认已修复接口
 */

public class AbnormalConfirmRepair extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Gson leaves out fields that are still null, so only the RequestData fields that were set
		// reach the JSON.
		return this.buildSaasApi("dclouduser.abnormal.AbnormalConfirmRepair", new Gson().toJson(data), "220452");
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
		public String id;
		public String solved;
		public String userAccount;
		public String userName;

		public RequestData() {
			super();
		}
	}
}
