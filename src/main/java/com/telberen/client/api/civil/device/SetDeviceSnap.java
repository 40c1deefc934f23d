/*
 * Sends civil.device.SetDeviceSnap for one device channel and reads back a url from the reply;
 * build() serializes data through Gson for buildCivilApi, and Response.parseData maps the reply
 * into ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SetDeviceSnap extends CivilApiRequest {
	/**
	 * encrypt is a String, not a boolean, so it is sent as whatever text the caller sets and is
	 * omitted when null.
	 */
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//通道号 从0开始
		public String channelId;
		//通道号 从0开始
		//是否加密图片
		public String encrypt;
		//是否加密图片
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.SetDeviceSnap",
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
				// url stays null if the reply lacks it or if parsing throws JsonParseException.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		//截图存储地址
		public String url;
		//截图存储地址
	}
}
