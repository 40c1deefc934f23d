/*
 * Fetches one system message by id through the cloud.message.GetSystemMessageDetail call. The
 * caller sets data.msgId and calls build(), which serializes it with Gson for buildSaasApi. The
 * Response parses the reply into a flat ResponseData with the message's id, title, content, links
 * and time.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *拉取系统消息详情
 *  输入参数：
 *       msgId        消息Id             LONG
 *  返回参数：
 *       msgId        消息Id             LONG
 *       title        标题               SHORT_STR
 *       content      内容               SHORT_STR_M
 *       url          地址               SHORT_STR
 *       imgUrl       图片地址           SHORT_STR
 *       time         推送时间           SHORT_STR
 **/

public class GetSystemMessageDetail extends SaasApiRequest {

	public RequestData data;

	public GetSystemMessageDetail() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// msgId is a primitive long, so it is always sent, as 0 if it was never set.
		return super.buildSaasApi("cloud.message.GetSystemMessageDetail", new Gson().toJson(data), "217731");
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
				// On a JsonParseException the trace is printed and data remains null for a new
				// Response, so callers must check it.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * There is no constructor, so any String key missing from the reply stays null and a missing
	 * msgId reads 0.
	 */
	public static class ResponseData {
		public long msgId;
		public String title;
		public String content;
		public String url;
		public String imgUrl;
		public String time;
	}
}
