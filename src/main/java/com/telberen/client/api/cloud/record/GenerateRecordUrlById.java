/*
 * Requests a URL for playing or downloading one cloud recording via
 * cloud.record.GenerateRecordUrlById. The caller identifies the recording by id, region and path,
 * and Gson serializes the request. The reply yields a URL plus a token, kept in separate fields.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 请求播放/下载云录像的url地址(webRTC方式)
*/
public class GenerateRecordUrlById extends SaasApiRequest {

	public RequestData data = new RequestData();

	public GenerateRecordUrlById() {
	}

	@Override
	public boolean build() {
		// recordId is a primitive long and is sent as 0 when unset, while any null string fields
		// are dropped from the body.
		return this.buildSaasApi("cloud.record.GenerateRecordUrlById", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 通道ID
		public String channelId;

		// 云录像id。
		public long recordId;

		// 云录像的region，查询云录像的时候获取到的值。
		public String region;

		// 设备id
		public String deviceId;

		// 播放/下载标识。值:0(播放)，1(下载)
		public String type;

		// M3U8的资源请求后缀
		public String recordPath;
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
	 * The token comes back separately from url, and this class does not combine them. Attaching it
	 * to the request for the URL is left to the caller.
	 */
	public static class ResponseData {

		// M3U8请求地址
		public String url;

		// 鉴权参数
		public String token;
	}
}
