/*
 * Fetches one condensed recording for an alarm on a device channel via
 * cloud.record.GetCondensedRecordByToken. The three string fields are serialized with Gson, and
 * the reply is parsed into a single flat ResponseData rather than a list.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 根据token获取浓缩录像
*/
public class GetCondensedRecordByToken extends SaasApiRequest {

	public RequestData data = new RequestData();

	public GetCondensedRecordByToken() {
	}

	@Override
	public boolean build() {
		// alarmId is sent as a String here, while UpdateDCloudDeviceAlarmMessage carries alarm ids
		// as Longs. Ids moved between the two must change type.
		return this.buildSaasApi("cloud.record.GetCondensedRecordByToken", new Gson().toJson(data), "217731");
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
	 * size and timeLength are ints and, like recordId, stay 0 when the reply omits them. Missing
	 * string fields stay null.
	 */
	public static class ResponseData {

		// 云录像id。查询云录像和生成下载地址的时候，作为传递的参数
		public long recordId;

		// 云录像的region，查询云录像的时候获取到的值。
		public String region;

		// 类型
		public String type;

		// 通道ID
		public String channelId;

		// 设备Id
		public String deviceId;

		// 通道名称
		public String channelName;

		// 开始时间
		public String startTime;

		// 录像路径
		public String recordPath;

		// 时长
		public int timeLength;

		// 大小
		public int size;

		// 缩略图地址。
		public String thumbUrl;
	}
}
