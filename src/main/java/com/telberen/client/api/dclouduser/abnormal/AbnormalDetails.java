/*
 * Fetches one record through "dclouduser.abnormal.AbnormalDetails". build serializes the id in
 * data to JSON, and the Response returned by createResponse maps the reply onto ResponseData
 * through Gson.
 */
package com.telberen.client.api.dclouduser.abnormal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 异常告警详情查询接口
 */

public class AbnormalDetails extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.abnormal.AbnormalDetails", new Gson().toJson(data), "220452");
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
				// The org.json object is printed back to text and reparsed by Gson. Keys with no
				// matching field are ignored, and fields with no key keep their defaults (null or
				// 0).
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// On a parse failure data is never assigned, so it stays null on a fresh Response.
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String abnormalBeginTime;
		public String abnormalHandleTime;
		public String abnormalType;
		public String abnormalTypeInfo;
		public String appraise;
		public int companyId;
		public long createTime;
		public String createUser;
		public String devSource;
		public String deviceId;
		public String deviceName;
		public String deviceType;
		public long dmssTime;
		public String exceptionType;
		public String exceptionTypeStr;
		public String handleTime;
		public String handleUser;
		public String handlingTime;
		public int id;
		public String isCheck;
		public String propose;
		public String proposeInfo;
		public String solved;
		public String source;
		public long updateTime;
		public String updateUser;
		public String userAccount;
		public String userName;

		public ResponseData() {
			super();
		}
	}

	public static class RequestData {
		/**
		 * Sent as a JSON string, while the reply's id field is read as an int.
		 */
		public String id;

		public RequestData() {
			super();
		}
	}
}
