/*
 * Requests the monthly calendar bitmap of cloud recordings for a device channel through
 * cloud.record.QueryCloudRecordBitmap. Gson serializes the request, and the reply's bitmap string
 * is stored without decoding.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 请求录像日历位图
*/
public class QueryCloudRecordBitmap extends SaasApiRequest {

	public RequestData data = new RequestData();

	public QueryCloudRecordBitmap() {
	}

	@Override
	public boolean build() {
		// year and month are ints, so month 8 is sent as "month":8 with no leading zero, and an
		// unset month goes out as 0.
		return this.buildSaasApi("cloud.record.QueryCloudRecordBitmap", new Gson().toJson(data), "217731");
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

		// 年份YYYY
		public int year;

		// 月份mm（08，12）
		public int month;

		// 云录像存储类型（1：普通，2：报警，3，全部）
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
	 * The base64 text is kept as received, and decoding it is left to the caller.
	 */
	public static class ResponseData {

		// 位图信息，base64编码后的字符串
		public String bitmap;
	}
}
