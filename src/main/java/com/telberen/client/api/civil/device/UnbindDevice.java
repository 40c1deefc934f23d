/*
 * Sends civil.device.UnbindDevice with a device id and a deleteCloudRecords flag; build() hands
 * the Gson-serialized data to buildCivilApi, and the reply is parsed into a ResponseData holding
 * only _nouse.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class UnbindDevice extends CivilApiRequest {
	/**
	 * deleteCloudRecords is a primitive, so it is sent as false unless set to true.
	 */
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//是否删除历史视频
		public boolean deleteCloudRecords;
		//是否删除历史视频
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.UnbindDevice",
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
