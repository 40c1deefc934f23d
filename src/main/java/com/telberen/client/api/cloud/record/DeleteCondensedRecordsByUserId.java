/*
 * Deletes all condensed recordings through cloud.record.DeleteCondensedRecordsByUserId. The
 * request body names no device, channel or id, and the reply is parsed into a placeholder.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 删除所有浓缩录像
*/
public class DeleteCondensedRecordsByUserId extends SaasApiRequest {

	public RequestData data = new RequestData();

	public DeleteCondensedRecordsByUserId() {
	}

	@Override
	public boolean build() {
		// RequestData has only the placeholder int, which Gson writes because it is a primitive.
		// The body is therefore {"_nouse":0} unless a caller changes it.
		return this.buildSaasApi("cloud.record.DeleteCondensedRecordsByUserId", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 空数据信息
		public int _nouse;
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
