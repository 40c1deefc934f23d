/*
 * Pushes a list of SIA alarm-center entries to an alarm hub through the civil API and reads back
 * the reply. Callers add SiaAlarmCenterListElement entries to data.siaAlarmCenterList. build()
 * then serializes the whole request and passes it with a fixed path to buildCivilApi.
 * createResponse() hands out the Response that parses the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class SetSIAAlarmCenter extends CivilApiRequest2 {
	public SetSIAAlarmCenter() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		/**
		 * Starts empty, so Gson writes an empty array when no centers are added, rather than
		 * leaving the key out.
		 */
		public List<SiaAlarmCenterListElement> siaAlarmCenterList = new ArrayList<>();
		public static class SiaAlarmCenterListElement {
			public Integer heart;
			public Integer port;
			public String connectType;
			public String encryption;
			public String key;
			public String ip;
			public String account;
			/**
			 * Boxed fields left null are skipped under Gson's default settings, so only the values
			 * that were set are sent.
			 */
			public Boolean enable;
			public List<String> reportEvents = new ArrayList<>();
		}
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/setMpSIAAlarmCenter", data);
	}

	public static class ResponseData {
	/**
	 * 未使用字段
	 */
	public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
