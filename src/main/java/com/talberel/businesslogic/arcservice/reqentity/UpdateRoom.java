/*
 * Sends a list of rooms to an alarm hub through the civil API and reads back a list of option
 * strings. Each room has a name, an id, zone numbers and an enable flag. build() serializes the
 * whole request with Gson and hands it with a fixed path to buildCivilApi. The Response from
 * createResponse() decodes the reply.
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

public class UpdateRoom extends CivilApiRequest2 {
	public UpdateRoom() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public List<RoomsElement> rooms = new ArrayList<>();
		public static class RoomsElement {
			public String roomName;
			public Integer roomId;
			/**
			 * Starts empty, so a room with no zones is sent with an empty array.
			 */
			public List<Integer> zone = new ArrayList<>();
			public Boolean enable;
		}
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateRoom", data);
	}

	public static class ResponseData {
		/**
		 * Starts empty. It stays empty when the reply has no options key, because Gson leaves
		 * absent fields at their initial values.
		 */
		public List<String> options = new ArrayList<>();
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
