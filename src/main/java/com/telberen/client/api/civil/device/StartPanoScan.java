/*
 * Sends civil.device.StartPanoScan with a device id and secretKey serialized by Gson into the body
 * handed to buildCivilApi; the reply is parsed into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class StartPanoScan extends CivilApiRequest {
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//密钥
		public String secretKey;
		//密钥
	}

/**
 * Null fields are omitted by Gson's defaults, so an unset secretKey is not sent at all.
 */
public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.StartPanoScan",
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
				// A JsonParseException is printed and data stays unassigned.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
	public int _nouse;
	}
}
