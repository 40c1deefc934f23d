/*
 * Fetches the system messages returned by the cloud.message.GetSystemMessagePop call. The request
 * carries no real input, only the _nouse field, which build() serializes with Gson. The Response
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
 *拉取需加载的系统消息
 *  输入参数：
 *       _nouse       未使用参数
 *  返回参数：
 *       messages     消息列表           JSON_ARRAY<OBJ_001>
 **/

public class GetSystemMessagePop extends SaasApiRequest {

	public RequestData data;

	public GetSystemMessagePop() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// _nouse is a primitive that is never set here, so the body sent is {"_nouse":0} unless a
		// caller assigns it.
		return super.buildSaasApi("cloud.message.GetSystemMessagePop", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public int _nouse;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// If parsing throws a JsonParseException, only the trace is printed and data stays
				// null for a new Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// A missing messages key leaves this empty list in place, because Gson creates the
			// object through this constructor.
			messages = new ArrayList<MessagesElement>();
		}
		
		public List<MessagesElement> messages;

		public static class MessagesElement {
			public long msgId;
			public String time;
			public String title;
			public String url;
		}
	}
}
