/*
 * Binds a device to the user through "things.model.UserDeviceBind". build sends the device and
 * product ids as Gson JSON, and the Response only confirms that the reply parsed, since
 * ResponseData carries no real payload.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceBind extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		public String productId;
	}

	public boolean build()
	{
		return buildSaasApi("things.model.UserDeviceBind", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
		/**
		 * Gson ignores unknown keys, so parsing any JSON object succeeds and this field stays 0
		 * unless the reply has a key of this exact name.
		 */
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
