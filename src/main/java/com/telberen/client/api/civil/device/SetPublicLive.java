/*
 * Sends civil.device.SetPublicLive for one device channel with an expiry value and reads back
 * token, url and page; build() serializes data with Gson for buildCivilApi, and Response.parseData
 * maps the reply fields onto ResponseData by name.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SetPublicLive extends CivilApiRequest {
	/**
	 * publicExpire is a primitive long, so an unset value is sent as 0, not omitted.
	 */
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		public String channelId;
		//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		//公开时效时间，单位分钟，值小于0为永久生效
		public long publicExpire;
		//公开时效时间，单位分钟，值小于0为永久生效
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.SetPublicLive",
				new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}


	public static class Response extends CivilApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Each of token, url and page stays null if missing from the reply; a
				// JsonParseException leaves data unassigned.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		//token
		public String token;
		//token
		//页面地址
		public String url;
		//页面地址
		//地址
		public String page;
		//地址
	}
}
