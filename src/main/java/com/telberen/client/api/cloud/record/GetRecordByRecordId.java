/*
 * Fetches one cloud recording by its id and region via cloud.record.GetRecordByRecordId. The id,
 * region, device and storage type are sent through Gson, and the reply is parsed into a single
 * ResponseData.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 根据录像日志id获取云录像
*/
public class GetRecordByRecordId extends SaasApiRequest {

	public RequestData data = new RequestData();

	public GetRecordByRecordId() {
	}

	@Override
	public boolean build() {
		// recordId is a primitive long, so leaving it unset sends "recordId":0 instead of omitting
		// the key.
		return this.buildSaasApi("cloud.record.GetRecordByRecordId", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 录像日志id
		public long recordId;

		// 云录像的region，查询云录像的时候获取到的值。
		public String region;

		// 设备id
		public String deviceId;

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
				// If parsing fails, the trace is printed and data remains null. A caller must
				// check it before reading fields.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 当前设备时间
		public String localBeginTime;

		// 当前设备时间
		public String localEndTime;

		// 云录像id。查询云录像和生成下载地址的时候，作为传递的参数
		public long recordId;

		// 云录像的region，查询云录像的时候获取到的值。
		public String region;

		// 录像路径
		public String recordPath;

		// 加密方式，0为不加密（即原始录像），1为加密，2为HED方式
		public int encryptMode;

		// 缩略图地址。
		public String thumbUrl;

		// 录像大小
		public long size;
	}
}
