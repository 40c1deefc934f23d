/*
 * Sends one boolean, reminderSwitch, to the API named "game.rotateTable.SignInReminderSwitch" and
 * reads a boolean of the same name back. build() serializes data with Gson at call time and
 * returns buildSaasApi's boolean. createResponse() supplies the Response that parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 签到提醒开关
 */
public class SignInReminderSwitch extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.SignInReminderSwitch", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public SignInReminderSwitch.RequestData data = new SignInReminderSwitch.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public SignInReminderSwitch.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), SignInReminderSwitch.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

        /**
         * Defaults to false and is always written, so an untouched request sends
         * {"reminderSwitch":false}.
         */
        public boolean reminderSwitch;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        /**
         * Reads false when the reply omits the key, the same as an explicit false.
         */
        public boolean reminderSwitch;



	}
}
