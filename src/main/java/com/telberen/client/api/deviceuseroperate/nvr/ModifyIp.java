/*
 * Builds the deviceuseroperate.nvr.ModifyIp request, which pairs account and device login fields
 * with a nested devConfig.ipv4Address block holding the old and new address settings. build
 * serializes the whole tree with Gson for buildSaasApi. Response.parseData reads the reply's
 * reason and flags into ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyIp extends SaasApiRequest {
	public static class RequestData {
		public String username;
		public String password;
		public String mac;
		public String devName;
		public String devPassword;
		public String deviceId;
		/**
		 * devConfig and its ipv4Address are created together with the request, so callers can set
		 * data.devConfig.ipv4Address fields directly without creating the objects first.
		 */
		public DevConfig devConfig = new DevConfig();

		public static class DevConfig {
			public Ipv4Address ipv4Address = new Ipv4Address();
			public static class Ipv4Address {
				public boolean dhcpEnable;
				public String ipAddress;
				public String ipAddressOld;
				public String subnetMask;
				public String defaultGateway;
			}

		}
	}

	public static class ResponseData {
		public String reason;
		/**
		 * When the reply lacks these keys, result and checkIpStatus default to false and reason to
		 * null.
		 */
		public boolean result;
		public boolean checkIpStatus;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gs = new Gson();
			try {
				data = gs.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("deviceuseroperate.nvr.ModifyIp",
				new Gson().toJson(data), "222230");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
