/*
 * Deletes a device channel's cloud recordings inside a time window that match a storage type. The
 * string fields go through Gson to cloud.record.DeleteCloudRecordByTime, and the reply is parsed
 * into a placeholder.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 根据设备id及时间范围删除云录像
*/
public class DeleteCloudRecordByTime extends SaasApiRequest {

	public RequestData data = new RequestData();

	public DeleteCloudRecordByTime() {
	}

	@Override
	public boolean build() {
		// The time strings are passed exactly as the caller set them. This class does no
		// formatting, range or order check, so putting begin before end is up to the caller.
		return this.buildSaasApi("cloud.record.DeleteCloudRecordByTime", new Gson().toJson(data), "217731");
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

		// 云录像存储类型（1：不报警，2：报警，3，全部）
		public String type;

		// 本地录像开始时间（UTC时间）
		public String localBeginTime;

		// 本地录像结束时间（UTC时间）
		public String localEndTime;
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

	public static class ResponseData {

		// 空数据信息
		public int _nouse;
	}
}
