/*
 * Reads the detection-area setup of one device channel through
 * "things.numberstat.GetDetectionAreaConfig". build sends the device and channel ids, and
 * parseData maps the reply into a nested DetectionArea holding three points and a direction, all
 * as strings.
 */
package com.telberen.client.api.things.numberstat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDetectionAreaConfig extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		public String channelId;
	}

	public boolean build()
	{
		return buildSaasApi("things.numberstat.GetDetectionAreaConfig", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
        public static class DetectionArea
		{
			public String pointA;
			public String pointB;
			public String pointC;
			public String direction;
		}
		/**
		 * This default only survives when the reply lacks a detectionArea key; an object present
		 * in the reply replaces it with a freshly parsed one.
		 */
		public DetectionArea detectionArea = new DetectionArea();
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
