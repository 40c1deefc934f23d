/*
 * Asks, through "things.model.UserDeviceInfoToBindGet", whether a device can be bound, given its
 * device and product ids. The reply is parsed into three string status fields kept exactly as the
 * server sends them.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceInfoToBindGet extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		public String productId;
	}

	public boolean build()
	{
		return buildSaasApi("things.model.UserDeviceInfoToBindGet", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
		/**
		 * All three are plain strings with no checks here, so callers compare the raw values
		 * themselves.
		 */
		public String status;
		public String bindStatus;
		public String deviceExist;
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
				// On malformed JSON the stack trace is printed and nothing is thrown, so data
				// stays null on a fresh Response and callers must check it.
				e.printStackTrace();
			}
        }
    }
	public TelberenResponse createResponse() { return new Response(); }
}
