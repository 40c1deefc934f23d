/*
 * Builds the deviceuseroperate.nvr.AddCameraByGroup request. The payload nests a list of group
 * entries, each with one DeviceInfo and a list of channel pairs. All of these start out created
 * and empty, so callers can add to them without null checks. build turns the whole tree into JSON
 * with Gson and passes it to buildSaasApi, and Response maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCameraByGroup extends SaasApiRequest {
	public static class RequestData {
		public String devName;
		public String devPassword;
		public String deviceId;
		/**
		 * If nothing is added, the group list is still serialized, as an empty JSON array, rather
		 * than dropped.
		 */
		public List<GroupElement> group = new ArrayList<GroupElement>();
		public static class GroupElement {
			public String deviceID;
			public DeviceInfo deviceInfo = new DeviceInfo();
			public List<CamerasElement> cameras = new ArrayList<CamerasElement>();

			public static class DeviceInfo {
				public String deviceType;
				public String address;
				public int httpPort;
				public int port;
				public String protocolType;
				public String mac;
				public String name;
				public String deviceClass;
				public int videoInputChannels;
				public String userName;
				public String password;
				public boolean wireless;
				public String serialNo;
				/**
				 * Primitive fields such as this one, the two ports and wireless are always
				 * written, so leaving them unset sends 0 or false rather than omitting them.
				 */
				public int usePreSecret;
			}

			public static class CamerasElement {
				public int uniqueChannel;
				public int channel;
			}

		}
	}

	public static class ResponseData {
		public int _nouse;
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
		return buildSaasApi("deviceuseroperate.nvr.AddCameraByGroup",
				new Gson().toJson(data), "222169");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
