package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *拉取用户推送消息的详情
 *  输入参数：
 *       msgId        消息Id              LONG
 *  返回参数：
 *       msgId        消息Id              LONG
 *       title        标题                SHORT_STR
 *       time         推送时间            SHORT_STR
 *       content      内容                SHORT_STR_M
 *       deviceId     设备Id              SHORT_STR
 *       channelId    通道Id              SHORT_STR
 *       type         推送类型            SHORT_STR
 *       skipUrl      跳转地址            SHORT_STR
 *       contentH5Url H5内容地址          SHORT_STR
 *       templateParam 推送模板参数表      SHORT_STR_M
 **/

public class GetUserPushMessageDetail extends SaasApiRequest {

	public RequestData data;

	public GetUserPushMessageDetail() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// The body holds only msgId, and an unset msgId goes out as {"msgId":0}.
		return super.buildSaasApi("cloud.message.GetUserPushMessageDetail", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public long msgId;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// A parse failure is only printed, leaving data null.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public long msgId;
		public String title;
		public String time;
		public String content;
		public String deviceId;
		public String channelId;
		public String type;
		public String skipUrl;
		public String contentH5Url;
		/**
		 * content and templateParam are plain Strings, so a JSON object in either place makes Gson
		 * throw. That exception is caught above and leaves data null.
		 */
		public String templateParam;
	}
}
