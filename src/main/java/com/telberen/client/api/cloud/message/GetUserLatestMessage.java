/*
 * Fetches the latest messages for the user, filtered by message type, through the
 * cloud.message.GetUserLatestMessage call. The caller adds type strings to data.msgType before
 * build() serializes the list with Gson. The reply's messages array is parsed into entries holding
 * only an id and a type.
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
 *拉取用户最新消息
 *  输入参数：
 *       msgType      消息类型列表        LIST_STR
 *  返回参数：
 *       messages     消息列表           JSON_ARRAY<OBJ_001>
 **/

public class GetUserLatestMessage extends SaasApiRequest {

	public RequestData data;

	public GetUserLatestMessage() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// With no types added, the body is {"msgType":[]}, because an empty list is written as an
		// empty array and not left out.
		return super.buildSaasApi("cloud.message.GetUserLatestMessage", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public RequestData() {
			// Starting with an empty list lets callers add types directly without creating the
			// list themselves.
			msgType = new ArrayList<String>();
		}
		
		public List<String> msgType;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, so data stays null for a new
				// Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			messages = new ArrayList<MessagesElement>();
		}
		
		public List<MessagesElement> messages;

		public static class MessagesElement {
			public long msgId;
			public String msgType;
		}
	}
}
