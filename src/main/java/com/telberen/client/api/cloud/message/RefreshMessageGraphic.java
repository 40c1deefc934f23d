/*
 * Requests refreshed home-page prompt data. The request carries one timestamp entry per message
 * type, and the response returns an image, text and stamp per type, with both lists in the same
 * order. build() serializes data through Gson for cloud.message.RefreshMessageGraphic, and
 * Response.parseData fills ResponseData from the returned JSON.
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
* 首页消息数据刷新（这里指云服务的提示数据）
*/
public class RefreshMessageGraphic extends SaasApiRequest {

	public RequestData data = new RequestData();

	public RefreshMessageGraphic() {
	}

	@Override
	public boolean build() {
		return this.buildSaasApi("cloud.message.RefreshMessageGraphic", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 请求设备最后更新图片时的时间戳列表，按照云录像、定时云录像、事件告警、每日一图顺序组装，某一项的值为-1表示没有缓存
		public List<RefreshInfosElement> refreshInfos = new ArrayList<RefreshInfosElement>();
		/**
		 * updateStamp is a primitive long, so an entry whose stamp is never set is sent as 0
		 * rather than omitted. A null msgType is dropped from the JSON.
		 */
		public static class RefreshInfosElement {

			// 消息类型为定时云录像时，值为9002
			// 消息类型为事件告警时，值为9003
			// 消息类型为每日一图时，值为9004
			// 消息类型为4G提示云服务，值为9005
			public String msgType;

			// 图片更新的时间戳
			public long updateStamp;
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
				// A reply with no refreshInfos key keeps the empty list from the initializer. On a
				// JsonParseException the trace is printed and data stays null.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 返回图片信息，按照云录像、定时云录像、事件告警、每日一图的顺序组装
		public List<RefreshInfosElement> refreshInfos = new ArrayList<RefreshInfosElement>();
		public static class RefreshInfosElement {

			// 图片的访问地址，如果此项为“”，则说明没有文件，直接可以忽略图片更新。（刷新页面时，第一次同步会来到此项）
			public String imageUrl;

			// 提示信息
			public String content;

			// 图片最后更新的时间戳
			public long updateStamp;

			// -1代表发送的刷新时间戳和服务器最新的时间戳一致，无需更新
			// -2代表服务器（不存在这个类型的消息了）
			// 9002 代表定时云录像
			// 9003 代表事件告警
			// 9004 代表每日一图
			// 9005 代表4G提示云服务
			// 9006 代表失眠检测
			public String msgType;
		}
	}
}
