/*
 * Unbinds a device from the user through "things.model.UserDeviceUnbind". build sends only the
 * device id as Gson JSON, and the Response holds no useful payload beyond a successful parse.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceUnbind extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		/**
		 * If deviceId is left null, Gson omits it, so the request goes out as an empty JSON
		 * object.
		 */
		public String deviceId;
	}

	public boolean build()
	{
		return buildSaasApi("things.model.UserDeviceUnbind", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
		public int _nouse;
	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;
		public void parseData(JSONObject data)
		{
			Gson m_gson = new Gson();
			try
			{
				this.data = m_gson.fromJson(data.toString(), ResponseData.class);
			}catch(JsonParseException e)
			{
				e.printStackTrace();
			}
        }
    }
	public TelberenResponse createResponse() { return new Response(); }
}
