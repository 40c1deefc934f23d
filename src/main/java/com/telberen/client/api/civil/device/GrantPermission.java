/*
 * Builds the civil.device.GrantPermission call from deviceId, type and flag, which Gson serializes
 * into the body handed to buildCivilApi; the reply is parsed into a ResponseData that holds no
 * reply fields besides _nouse.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GrantPermission extends CivilApiRequest {
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//用户权限  ADMIN:管理员  GENERAL:普通用户
		public String type;
		//用户权限  ADMIN:管理员  GENERAL:普通用户
		//true:授权 false:取消
		public boolean flag;
		//true:授权 false:取消
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.GrantPermission",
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
				// If parsing throws JsonParseException, the trace is printed and data keeps its
				// prior value.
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
