/*
 * Sends user feedback with contact and device details through the cloud.message.PostUserFeedback
 * call. The caller sets the String fields on data before build() serializes them with Gson. The
 * reply is parsed into a ResponseData that holds only the _nouse field.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *提交用户反馈
 *  输入参数：
 *       content      内容               SHORT_STR_M
 *       email        邮箱               SHORT_STR
 *       deviceModel  设备型号           SHORT_STR
 *       deviceVersion 软件版本           SHORT_STR
 *       deviceId     设备Id             SHORT_STR
 *  返回参数：
 *       _nouse       未使用参数
 **/

public class PostUserFeedback extends SaasApiRequest {

	public RequestData data;

	public PostUserFeedback() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// Every request field is a String, so any field left null is dropped from the JSON by
		// Gson's default null handling. An empty request serializes as {}.
		return super.buildSaasApi("cloud.message.PostUserFeedback", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public String content;
		public String deviceId;
		public String deviceModel;
		public String deviceVersion;
		public String email;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, leaving data null for a new
				// Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * This reads 0 whenever the reply has no _nouse key.
		 */
		public int _nouse;
	}
}
