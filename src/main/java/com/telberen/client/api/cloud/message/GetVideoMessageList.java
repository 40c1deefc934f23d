/*
 * Fetches a page of video messages for one device channel through the
 * cloud.message.GetVideoMessageList call. The caller sets deviceId, channelId, count and msgId on
 * data before build() serializes them with Gson. The Response parses the reply's messages array
 * into entries that each carry their own device, channel and record fields.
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
 *拉取视频消息
 *  输入参数：
 *       deviceId     设备Id             SHORT_STR
 *       channelId    通道Id             SHORT_STR
 *       count        消息条数           INT
 *       msgId        消息Id             LONG
 *  返回参数：
 *       messages     视频消息列表       JSON_ARRAY<OBJ_001>
 **/

public class GetVideoMessageList extends SaasApiRequest {

	public RequestData data;

	public GetVideoMessageList() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// count and msgId are always written, as 0 when unset. A null deviceId or channelId is
		// omitted from the body.
		return super.buildSaasApi("cloud.message.GetVideoMessageList", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public String channelId;
		public int count;
		public String deviceId;
		public long msgId;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// A failed parse only prints the trace, so data stays null for a new Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// A reply with no messages key still leaves an empty list here, because Gson builds
			// through this constructor.
			messages = new ArrayList<MessagesElement>();
		}
		
		public List<MessagesElement> messages;

		public static class MessagesElement {
			public long msgId;
			public String title;
			public String name;
			public String time;
			/**
			 * picUrl is a single string here, unlike the alarm types, where picUrl is a list.
			 */
			public String picUrl;
			public long recordId;
			public String recordToken;
			public String region;
			public String deviceId;
			public String channelId;
		}
	}
}
