/*
 * Sends civil.device.UploadDeviceCoverPicture with device, channel, picture type and picture data
 * as Strings and reads back picUrl; build() serializes data with Gson for buildCivilApi, and
 * Response.parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class UploadDeviceCoverPicture extends CivilApiRequest {
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//通道号
		public String channelId;
		//通道号
		//图片类型
		public String pictureType;
		//图片类型
		//图片数据
		public String pictureData;
		//图片数据
	}

/**
 * pictureData is a String placed directly in the JSON body, and build() creates a new Gson and
 * reserializes its full content on every call.
 */
public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.UploadDeviceCoverPicture",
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
				// picUrl stays null if the reply lacks it or if parsing throws JsonParseException.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		//图片地址
		public String picUrl;
		//图片地址
	}
}
