/*
 * Looks up the cloud recording tied to one alarm event on a device channel through
 * cloud.record.GetRecordByAlarmId. Gson serializes the string request, and the reply becomes one
 * ResponseData with id, region, path, encryption mode, times, thumbnail and size.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 根据事件id获取设备云录像
*/
public class GetRecordByAlarmId extends SaasApiRequest {

	public RequestData data = new RequestData();

	public GetRecordByAlarmId() {
	}

	@Override
	public boolean build() {
		// Null fields are left out of the body. With only deviceId and alarmId set, no channelId
		// or type key is sent.
		return this.buildSaasApi("cloud.record.GetRecordByAlarmId", new Gson().toJson(data), "217731");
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

		// 告警信息ID
		public String alarmId;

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
				// Gson ignores unknown keys in the reply. Missing keys keep their defaults: 0 for
				// recordId, encryptMode and size, and null for strings.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 云录像id。查询云录像和生成下载地址的时候，作为传递的参数
		public long recordId;

		// 云录像的region，查询云录像的时候获取到的值。
		public String region;

		// 加密方式，0为不加密（即原始录像），1为加密，2为HED方式
		public int encryptMode;

		// 录像路径
		public String recordPath;

		// 通道ID
		public String channelId;

		// 录像片段开始时间（UTC时间）
		public String localBeginTime;

		// 录像片段结束时间（UTC时间）
		public String localEndTime;

		// 缩略图地址。
		public String thumbUrl;

		// 录像大小
		public long size;
	}
}
