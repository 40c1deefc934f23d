/*
 * Fetches a page of system messages through the cloud.message.GetSystemMessageList call. The
 * caller sets count and msgId on data before build() serializes them with Gson. The Response
 * parses the reply's messages array into MessagesElement entries.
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
 *拉取系统消息列表
 *  输入参数：
 *       count        条数               INT
 *       msgId        消息Id             LONG
 *  返回参数：
 *       messages     消息列表           JSON_ARRAY<OBJ_001>
 **/

public class GetSystemMessageList extends SaasApiRequest {

	public RequestData data;

	public GetSystemMessageList() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// Both fields are primitives, so the body always carries them, for example
		// {"count":0,"msgId":0} when neither was set.
		return super.buildSaasApi("cloud.message.GetSystemMessageList", new Gson().toJson(data), "217731");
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
				// A JsonParseException is printed and swallowed, leaving data null for a new
				// Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// Gson builds through this constructor, so a reply without a messages key yields an
			// empty list. An explicit null yields null.
			messages = new ArrayList<MessagesElement>();
		}

		public List<MessagesElement> messages;

		public static class MessagesElement {
			public long msgId;
			public String title;
			public String url;
			public String time;
		}
	}
}
