/*
 * Counts cloud recordings for a device channel within a time window and storage type via
 * cloud.record.QueryCloudRecordItems. Gson serializes the string fields, and the reply yields one
 * long count.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取录像数量
*/
public class QueryCloudRecordItems extends SaasApiRequest {

	public RequestData data = new RequestData();

	public QueryCloudRecordItems() {
	}

	@Override
	public boolean build() {
		// The window strings are sent as given, with no parsing or ordering check in this class.
		return this.buildSaasApi("cloud.record.QueryCloudRecordItems", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 设备id
		public String deviceId;

		// 通道id
		public String channelId;

		// 北京时间开始
		public String localBeginTime;

		// 北京时间结束
		public String localEndTime;

		// 云录像存储类型（1：不报警，2：报警，3，全部）
		public String type;
	}

	// 响应参数
	public static class Response extends SaasApiResponse {

		// 返回信息
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * recordsItems stays 0 when the key is missing, which reads the same as a real count of zero.
	 */
	public static class ResponseData {

		// 数量
		public long recordsItems;
	}
}
