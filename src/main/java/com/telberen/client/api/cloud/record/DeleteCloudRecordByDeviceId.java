/*
 * Asks for cloud recordings of one device channel to be deleted, filtered by storage type, via
 * cloud.record.DeleteCloudRecordByDeviceId. build() serializes the three string fields with Gson,
 * and the reply parses into a placeholder-only ResponseData.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 根据deviceid删除云录像
*/
public class DeleteCloudRecordByDeviceId extends SaasApiRequest {

	public RequestData data = new RequestData();

	public DeleteCloudRecordByDeviceId() {
	}

	@Override
	public boolean build() {
		// All request fields are strings, so any left null are omitted. Setting only deviceId and
		// type "3" sends {"deviceId":...,"type":"3"} with no channelId key.
		return this.buildSaasApi("cloud.record.DeleteCloudRecordByDeviceId", new Gson().toJson(data), "217731");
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
