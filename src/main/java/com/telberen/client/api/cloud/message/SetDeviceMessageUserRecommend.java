/*
 * Sends push-subscription settings to cloud.message.SetDeviceMessageUserRecommend as a list of
 * per-channel entries, each of which may hold its own list of motion-detection entries. build()
 * turns the nested data object into JSON with Gson, and Response parses a reply that holds only a
 * placeholder.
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
* 推送设置
*/
public class SetDeviceMessageUserRecommend extends SaasApiRequest {

	public RequestData data = new RequestData();

	public SetDeviceMessageUserRecommend() {
	}

	@Override
	public boolean build() {
		// Gson writes the nested lists in insertion order, and an empty msgList is sent as
		// "msgList":[] rather than being left out.
		return this.buildSaasApi("cloud.message.SetDeviceMessageUserRecommend", new Gson().toJson(data), "223939");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		public List<MsgListElement> msgList = new ArrayList<MsgListElement>();
		/**
		 * One channel's setting. Its detect list starts empty and is sent as [] unless the caller
		 * adds elements.
		 */
		public static class MsgListElement {

			// 设备ID
			public String deviceId;

			// 通道ID
			public String channelId;

			// 消息id属于某一个通道
			// 1:设备推荐 2:分享通知 3:分享通知邀请短信（不显示，供使用者参考） 4:提示云服务 5:提示告警信息 6:提示告警信息音频（不显示，供使用者参考） 7:提示告警信息邮箱（不显示，供使用者参考） 8:表示告警信息通话（不显示，供使用者参考）
			public String type;

			// 订阅设置
			public String submit;

			// 告警ID
			public String alarmId;

			// 移动侦测对象集
			public List<DetectElement> detect = new ArrayList<DetectElement>();
			public static class DetectElement {

				// 告警类型 可不填
				public String type;

				// 移动侦测订阅状态 0:关闭 1:开启
				public String submit;
			}
		}
	}

	// 响应参数
	public static class Response extends SaasApiResponse {

		// 响应结果
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// ResponseData holds only a placeholder int, which stays 0 when the reply lacks
				// that key.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 空数据信息
		public int _nouse;
	}
}
