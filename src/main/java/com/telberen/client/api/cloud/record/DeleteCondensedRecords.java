/*
 * Deletes chosen condensed recordings on one device channel. The ids go in a list of Long next to
 * deviceId and channelId, build() serializes them for cloud.record.DeleteCondensedRecords, and
 * Response maps the reply to a placeholder.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 删除指定的浓缩录像
*/
public class DeleteCondensedRecords extends SaasApiRequest {

	public RequestData data = new RequestData();

	public DeleteCondensedRecords() {
	}

	@Override
	public boolean build() {
		// Ids are boxed Longs: adding 12L and 34L yields "recordIds":[12,34], and an untouched
		// list yields "recordIds":[].
		return this.buildSaasApi("cloud.record.DeleteCondensedRecords", new Gson().toJson(data), "217731");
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

		// 浓缩录像id
		public List<Long> recordIds = new ArrayList<Long>();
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
