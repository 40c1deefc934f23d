/*
 * Reads the alarm center settings of one device for the center indexes the caller lists. A caller
 * fills data with deviceId and centerIndexes, then build turns that object into JSON with Gson and
 * hands it to buildSaasApi with a fixed method name. createResponse supplies the Response whose
 * parseData maps the returned data object onto ResponseData. build takes its JSON from data at the
 * moment it runs, so all fields must be set before it is called.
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

/**
 *查询指定设备指定中心配置
 */
public class getCenterInfo extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		/**
		 * Starts empty, so a request with no indexes added is sent as "centerIndexes":[] rather
		 * than being left out.
		 */
		public List<java.lang.Integer> centerIndexes = new ArrayList<>();
	}

	public static class ResponseData {
		/**
		 * Has the same fields as the element that setCenterInfo sends, so a result read here can
		 * be copied field by field into a write request.
		 */
		public static class ResultsElement {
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
			 * Boxed fields such as heartbeat, enable and eventVerification stay null when the
			 * reply leaves them out, so absence can be told from 0 or false; int fields like
			 * centerIndex read 0 instead.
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
			public Encryption encryption= new Encryption() ;
			public PeriodicTest periodicTest= new PeriodicTest() ;
			public List<java.lang.String> reportEvents = new ArrayList<>();
		}
		
		public List<ResultsElement> results = new ArrayList<>();
		
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// If the JSON does not fit ResponseData, the exception is only printed and data
				// keeps its earlier value, which is null on a new Response.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public getCenterInfo() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgateway.getCenterInfo", json, "224885");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
