/*
 * Sends civil.device.UpdatePublicLive keyed by a token rather than a device id, with a new expiry,
 * and reads back url and page; build() serializes data with Gson for buildCivilApi, and
 * Response.parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class UpdatePublicLive extends CivilApiRequest {
	/**
	 * publicExpire is a primitive long and is sent as 0 when unset, while token is omitted when
	 * null.
	 */
	public static class RequestData {
		//token
		public String token;
		//token
		//公开时效时间，单位秒，值小于0为永久生效
		public long publicExpire;
		//公开时效时间，单位秒，值小于0为永久生效
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.UpdatePublicLive",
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
				// url and page stay null if missing; a JsonParseException leaves data unassigned.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		//页面地址
		public String url;
		//地址
		public String page;
		//地址
	}
}
