/*
 * Sends civil.device.ModifyDeviceName with deviceId, channelId and name; build() returns whatever
 * buildCivilApi reports, and the reply is mapped into a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyDeviceName extends CivilApiRequest {
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		public String channelId;
		//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		//设备名称
		public String name;
		//设备名称
	}

/**
 * Callers fill this instance before build(), because build() serializes it at call time; fields
 * left null are dropped from the JSON by Gson's defaults.
 */
public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.ModifyDeviceName",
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
				// Gson ignores reply keys that ResponseData lacks, so extra fields do not make
				// parsing fail.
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
