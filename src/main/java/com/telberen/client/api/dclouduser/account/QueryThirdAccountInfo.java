/*
 * Queries third-party binding info through "dclouduser.account.QueryThirdAccountInfo", sending
 * account, queryType, type and userId from data. The Response from createResponse decodes
 * existsAccount and a thirdBindInfo list of thirdId and thirdType pairs.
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
 * 查询第三方账号绑定信息
 */

public class QueryThirdAccountInfo extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.account.QueryThirdAccountInfo", new Gson().toJson(data), "223096");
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
		 * Read as an int; a missing key leaves it at 0.
		 */
		public int existsAccount;
		public List<ThirdBindInfoElement> thirdBindInfo;

		public ResponseData() {
			super();
			// Gson runs this constructor before filling fields, so an absent thirdBindInfo key
			// yields an empty list.
			thirdBindInfo = new ArrayList<QueryThirdAccountInfo.ResponseData.ThirdBindInfoElement>();
		}

		public static class ThirdBindInfoElement {
			public String thirdId;
			public String thirdType;

			public ThirdBindInfoElement() {
				super();
			}
		}
	}

	public static class RequestData {
		public String account;
		public String queryType;
		public String type;
		/**
		 * userId goes out as a JSON string, and any null field here is omitted.
		 */
		public String userId;

		public RequestData() {
			super();
		}
	}
}
