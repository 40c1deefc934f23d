/*
 * Fetches one cloud recording by id and storage type alone, with no device or region, via
 * cloud.record.GetRecordByRecordIdForCivil. Gson serializes the two fields. The reply adds the
 * owning userId, device and channel alongside the id, region, path, thumbnail, size and encryption
 * mode.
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
public class GetRecordByRecordIdForCivil extends SaasApiRequest {

	public RequestData data = new RequestData();

	public GetRecordByRecordIdForCivil() {
	}

	@Override
	public boolean build() {
		// With recordId unset and type null, the body is {"recordId":0}: the long is always
		// written and the null string is dropped.
		return this.buildSaasApi("cloud.record.GetRecordByRecordIdForCivil", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 录像日志id
		public long recordId;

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
	 * userId and recordId are longs and fall back to 0 when absent from the reply.
	 */
	public static class ResponseData {

		// 当前设备时间
		public String localBeginTime;

		// 当前设备时间
		public String localEndTime;

		// 用户id
		public long userId;

		// 云录像id
		public long recordId;

		// 录像路径
		public String recordPath;

		// 缩略图地址路径
		public String thumbUrl;

		// 录像大小
		public long size;

		// 文件存储的区域
		public String region;

		// 0-不加密 1-加密 2-hed加密
		public int encryptMode;

		// 设备id
		public String deviceId;

		// 通道id
		public String channelId;
	}
}
