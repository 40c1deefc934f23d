/*
 * Fetches a page of the user's push messages through the cloud.message.GetUserPushMessageList
 * call. The caller sets count and msgId on data, then calls build(), which serializes them with
 * Gson for buildSaasApi. The Response parses the reply's messages array into MessagesElement
 * entries with id, title, time, type, link and template fields.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *拉取用户推送消息列表
 *  输入参数：
 *       count        条数                INT
 *       msgId        消息Id              LONG
 *  返回参数：
 *       messages     消息列表            JSON_ARRAY<OBJ_001>
 **/

public class GetUserPushMessageList extends SaasApiRequest {

	public RequestData data;

	public GetUserPushMessageList() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// count and msgId are primitives, so both are always sent, as 0 when unset.
		return super.buildSaasApi("cloud.message.GetUserPushMessageList", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public int count;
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
				// Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// Gson uses this constructor, so a missing messages key gives an empty list, while an
			// explicit null gives null.
			messages = new ArrayList<MessagesElement>();
		}
		
		public List<MessagesElement> messages;

		public static class MessagesElement {
			public long msgId;
			public String title;
			public String time;
			public String type;
			public String skipUrl;
			public String contentH5Url;
			/**
			 * templateParam is kept as a plain string, and nothing here parses its contents.
			 */
			public String templateParam;
		}
	}
}
