/*
 * Sends an alarm hub's wired network settings through the civil API and reads back the reply.
 * build() serializes the whole filled request and passes it with a fixed network path to
 * buildCivilApi. The Response from createResponse() decodes the reply with Gson.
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

public class SetWiredNetwork extends CivilApiRequest2 {
	public SetWiredNetwork() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public String userId;
		public String authUserId;
		/**
		 * Boxed, so it may stay null. A null flag is left out of the JSON, since Gson skips nulls
		 * by default.
		 */
		public Boolean dhcpEnable;
		public String ipAddress;
		public String subnetMask;
		public String defaultGateway;
		/**
		 * Initialised empty, so an unset server list is sent as [] instead of being omitted.
		 */
		public List<String> dnsServers = new ArrayList<>();
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/net/setWiredNetwork", data);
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
