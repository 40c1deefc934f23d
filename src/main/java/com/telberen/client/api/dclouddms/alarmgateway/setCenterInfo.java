/*
 * Writes alarm center settings to one device. A caller sets deviceId and adds one
 * CenterInfoVoElement per center to centerInfoVo. Each element has the same fields that
 * getCenterInfo returns. build turns the whole object into JSON with Gson and passes it with a
 * fixed method name to buildSaasApi. ResponseData holds only one placeholder field.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class setCenterInfo extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public static class CenterInfoVoElement {
			public static class Encryption {
				public String mode;
				public String key;
			}
			
			public static class ServersElement {
				public String ip;
				public int port;
			}
			
			public static class PeriodicTest {
				public boolean enable;
				public int period;
			}

			/**
			 * Gson leaves null fields out of its output by default, so a boxed field left null,
			 * such as heartbeat or enable, is not sent at all. Primitive fields such as
			 * centerIndex and retransmissionDeadline are always sent, as 0 when unset.
			 */
			public Integer heartbeat;
			public int centerIndex;
			public String account;
			public Boolean enable;
			public String connectType;
			public String protocolType;
			public int retransmissionDeadline;
			public Boolean eventVerification;
			public List<ServersElement> servers = new ArrayList<>();
			/**
			 * Preset so these always go out as objects. An untouched periodicTest is sent as
			 * {"enable":false,"period":0}, and an untouched encryption as {} because its two
			 * strings are null.
			 */
			public Encryption encryption= new Encryption() ;
			public PeriodicTest periodicTest= new PeriodicTest() ;
			public List<java.lang.String> reportEvents = new ArrayList<>();
		}
		/**
		 * Sent as "centerInfoVo":[] when no element has been added.
		 */
		public List<CenterInfoVoElement> centerInfoVo = new ArrayList<>();
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// On a parse failure the error is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public setCenterInfo() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgateway.setCenterInfo", json, "224886");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
