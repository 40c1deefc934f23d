/*
 * Sends civil.device.TransferRecord with a device id and reads back account and time; build()
 * serializes data with Gson for buildCivilApi, and Response.parseData maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferRecord extends CivilApiRequest {
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.TransferRecord",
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
				// Fields missing from the reply stay null; a JsonParseException leaves data
				// unassigned.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * time is read as a String, so the reply's value is kept as text and not parsed into a date
	 * here.
	 */
	public static class ResponseData {
		//转让人账号
		public String account;
		//转让人账号
		//转让时间
		public String time;
		//转让时间
	}
}
