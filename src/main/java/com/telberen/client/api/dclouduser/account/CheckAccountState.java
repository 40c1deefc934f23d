/*
 * Looks up the states of several accounts at once through "dclouduser.account.CheckAccountState".
 * build serializes the accounts list in data, and the Response's parseData turns each entry of the
 * reply's result array into a ResultElement.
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

/**
 *  查询国际化账户状态接口
 */

public class CheckAccountState extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.CheckAccountState", new Gson().toJson(data), "224088");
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

	/*
	 * return 
	 * {"result":
	 * 		[{"account":"...",
	 * 		"state":"0"}]
	 *  }
	 */
	
	public static class ResponseData {
		public List<ResultElement> result;

		public ResponseData() {
			super();
			// Gson builds ResponseData through this constructor, so a reply without result leaves
			// an empty list instead of null.
			result = new ArrayList<CheckAccountState.ResponseData.ResultElement>();
		}

		public static class ResultElement {
			public String account;
			public String state;

			public ResultElement() {
				super();
			}
		}
	}

	public static class RequestData {
		public List<String> accounts;

		public RequestData() {
			super();
			// Pre-created so callers can add accounts to it directly; if nothing is added, it is
			// serialized as an empty JSON array.
			accounts = new ArrayList<String>();
		}
	}
}
