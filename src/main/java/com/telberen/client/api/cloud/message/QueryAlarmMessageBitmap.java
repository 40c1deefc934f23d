/*
 * Sends the cloud.message.QueryAlarmMessageBitmap call. Callers fill the public data object, and
 * build() serializes it with Gson and hands it to buildSaasApi. createResponse() supplies the
 * Response, whose parseData maps the returned JSON onto ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 请求报警消息日历位图
*/
public class QueryAlarmMessageBitmap extends SaasApiRequest {

	/**
	 * Created eagerly so callers can set fields before build(). Fields left null are omitted from
	 * the Gson output, so if only deviceId is set, only that key is sent.
	 */
	public RequestData data = new RequestData();

	public QueryAlarmMessageBitmap() {
	}

	@Override
	public boolean build() {
		// Serializes data at the moment of the call, so changes made after build() returns are not
		// in the request. The boolean is whatever buildSaasApi reports.
		return this.buildSaasApi("cloud.message.QueryAlarmMessageBitmap", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 设备id
		public String deviceId;

		// 通道ID
		public String channelId;

		// 结束时间(yyyyMMddHHmmss)
		public String endTime;

		// 0：国内服务器请求，1：国外服务器请求
		public String requestType;
	}

	// 响应参数
	public static class Response extends SaasApiResponse {

		// 返回信息
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the trace is printed and data stays null, so callers
				// must check it before reading bitmap.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 图片位图信息，base64编码后的字符串
		public String bitmap;
	}
}
