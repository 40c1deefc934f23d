/*
 * Queries /device/smd/detection/query for one channel and maps the reply's sensitivity object with
 * its human value. The request sends sensitivity as a list of strings, while the reply carries it
 * as an object, so the two sides use different shapes under the same key.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @api transfer.device.SmdDetectionQuery 人体SMD查询;
 * @apiName SmdDetectionQuery
 * @apiGroup device
 */
public class SmdDetectionQuery extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/smd/detection/query";
		public String deviceId;
		public static class Content {
			public int chan;
			/**
			 * Starts empty, and Gson writes an empty list as [], so the key is sent even when
			 * nothing is added.
			 */
			public List<String> sensitivity = new ArrayList<String>();

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SmdDetectionQuery", dataStr, "217731");
	}

	public static class ResponseData {
		public static class Sensitivity {
			public String human;

		}
		/**
		 * Preset so that a reply without a sensitivity key leaves an object with human null,
		 * rather than a null sensitivity.
		 */
		public Sensitivity sensitivity = new Sensitivity();

	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataJson.toString(), ResponseData.class);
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
