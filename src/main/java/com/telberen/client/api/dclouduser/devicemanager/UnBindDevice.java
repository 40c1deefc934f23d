/*
 * Builds a call to dclouduser.devicemanager.UnBindDevice from a device id and device type and
 * reads back one result string. data is serialized with Gson when build runs, and parseData on the
 * Response from createResponse maps the reply.
 */
package com.telberen.client.api.dclouduser.devicemanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnBindDevice extends SaasApiRequest {

	public static class RequestData {
        public String deviceId;
        public String deviceType;
	}

	public static class ResponseData {
		public String result;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Gson fills result only when the reply has that key; otherwise it stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

    public RequestData data;

    public UnBindDevice() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.devicemanager.UnBindDevice",new Gson().toJson(data), "224381");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
