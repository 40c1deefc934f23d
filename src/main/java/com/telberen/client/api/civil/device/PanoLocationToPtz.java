/*
 * Sends civil.device.PanoLocationToPtz with a device id and an X/Y point as ints; build()
 * serializes data and hands it to buildCivilApi, and createResponse() gives the Response that
 * parses the reply.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class PanoLocationToPtz extends CivilApiRequest {
	/**
	 * panoX and panoY are primitives, so unset coordinates go out as 0, e.g.
	 * {"deviceId":"d1","panoX":0,"panoY":0}.
	 */
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//全景图X坐标
		public int panoX;
		//全景图X坐标
		//全景图Y坐标
		public int panoY;
		//全景图Y坐标
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.PanoLocationToPtz",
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
				// A JsonParseException is printed and swallowed, leaving data unassigned.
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
