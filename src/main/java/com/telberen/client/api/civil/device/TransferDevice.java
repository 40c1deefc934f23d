/*
 * Sends civil.device.TransferDevice for a list of device ids plus recipient phone number,
 * verification code and account fields; build() serializes data with Gson for buildCivilApi, and
 * the reply is parsed into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferDevice extends CivilApiRequest {
	/**
	 * deleteCloudRecords is a primitive, so it is always serialized, as false unless set.
	 */
	public static class RequestData {
		/**
		 * Ids go out as a JSON array, e.g. ["d1","d2"]; the list starts empty, so with no ids
		 * added the body still carries "deviceId":[].
		 */
		public List<String> deviceId = new ArrayList<String>();
		//是否删除历史视频
		public boolean deleteCloudRecords;
		//是否删除历史视频
		//接受者手机号码
		public String phoneNumber;
		//接受者手机号码
		//手机验证码
		public String validCode;
		//手机验证码
		//短信验证码接收账号
		public String sendCodeAccount;
		//短信验证码接收账号
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.TransferDevice",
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
