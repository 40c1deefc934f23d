/*
 * Writes the detection area of one device channel through
 * "things.numberstat.SetDetectionAreaConfig". The caller fills the ids and the nested
 * DetectionArea, build sends them as Gson JSON, and the Response carries no payload beyond a
 * successful parse.
 */
package com.telberen.client.api.things.numberstat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDetectionAreaConfig extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
        public static class DetectionArea
		{
			public String pointA;
			public String pointB;
			public String pointC;
			public String direction;
		}
        public String deviceId;
		public String channelId;
		/**
		 * Created up front so callers can set the points directly; left untouched it is sent as
		 * {}, since all its strings are null and Gson skips them.
		 */
		public DetectionArea detectionArea = new DetectionArea();
	}

	public boolean build()
	{
		return buildSaasApi("things.numberstat.SetDetectionAreaConfig", new Gson().toJson(data), "217731");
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
