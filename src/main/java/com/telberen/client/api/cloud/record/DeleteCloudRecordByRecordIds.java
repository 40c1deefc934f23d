/*
 * Deletes specific cloud recordings. Callers add one RecordsElement per recording, pairing each id
 * with its region, and build() serializes the list under
 * cloud.record.DeleteCloudRecordByRecordIds. The reply carries only a placeholder field.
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
* 根据云录像id列表删除云录像
*/
public class DeleteCloudRecordByRecordIds extends SaasApiRequest {

	public RequestData data = new RequestData();

	public DeleteCloudRecordByRecordIds() {
	}

	@Override
	public boolean build() {
		return this.buildSaasApi("cloud.record.DeleteCloudRecordByRecordIds", new Gson().toJson(data), "217731");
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

		// 要删除的云录像信息列表
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
		/**
		 * recordId is a primitive long, so an element whose id is never set is sent with recordId
		 * 0 rather than left out.
		 */
		public static class RecordsElement {

			// 云录像id。
			public long recordId;

			// 云录像的region，查询云录像的时候获取到的值。
			public String region;
		}
	}

	// 响应参数
	public static class Response extends SaasApiResponse {

		// 返回信息
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// A parse failure prints the trace and leaves data null. When present, the
				// placeholder stays 0 if the key is absent.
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
