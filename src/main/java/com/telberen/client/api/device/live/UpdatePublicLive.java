/*
 * Changes a public live session's publicTime and enable setting, identified by token, deviceId and
 * channelId, and reads back a page string. build turns data into JSON for buildSaasApi. The
 * Response from createResponse fills ResponseData.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePublicLive extends SaasApiRequest
{
	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		String jsondata = new Gson().toJson(data);
		return buildSaasApi("device.live.UpdatePublicLive", jsondata, "217731");
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	public static class RequestData
	{
		public String token;
		public String deviceId;
		public String channelId;
		/**
		 * publicTime is always sent, as 0 when unset. enable is a String, so it is left out of the
		 * JSON when it is null.
		 */
		public long publicTime;
		public String enable;
	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;

		@Override
		public void parseData(JSONObject d)
		{
			Gson gson = new Gson();
			try
			{
				// The reply is re-parsed from its text. On failure the trace is printed and data
				// is not assigned, so it is null on a fresh Response.
				data = gson.fromJson(d.toString(), ResponseData.class);
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData
	{
		public String page;
	}
}
