/*
 * Builds the deviceuseroperate.ptz.GetPresets request for one channel and parses the reply into a
 * list of presets, each with a name and an index. build serializes data with Gson for
 * buildSaasApi, and Response.parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPresets extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
		/**
		 * As a boolean this is always sent, as false unless it is set.
		 */
		public boolean supportIntelliScene;
		public String devName;
		public String devPassword;
	}

	public static class ResponseData {
		/**
		 * Keeps its empty initial list if the reply has no presets key, while data as a whole
		 * stays null if parsing throws.
		 */
		public List<PresetsElement> presets = new ArrayList<PresetsElement>();

		public static class PresetsElement {
			public String name;
			public int index;
		}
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
		return buildSaasApi("deviceuseroperate.ptz.GetPresets",
				new Gson().toJson(data), "222617");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
