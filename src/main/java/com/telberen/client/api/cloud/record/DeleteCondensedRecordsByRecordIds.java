/*
 * Deletes condensed recordings identified only by a list of ids, with no device or channel fields,
 * through cloud.record.DeleteCondensedRecordsByRecordIds. Gson builds the request body, and the
 * reply becomes a placeholder ResponseData.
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
* 删除所有浓缩录像（指定浓缩录像id列表）
*/
public class DeleteCondensedRecordsByRecordIds extends SaasApiRequest {

	public RequestData data = new RequestData();

	public DeleteCondensedRecordsByRecordIds() {
	}

	@Override
	public boolean build() {
		// With nothing added, the whole body is {"recordIds":[]}, so even an empty request carries
		// that key.
		return this.buildSaasApi("cloud.record.DeleteCondensedRecordsByRecordIds", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 浓缩录像列表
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
				// On a JsonParseException the trace is printed and data stays null.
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
