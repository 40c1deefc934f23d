/*
 * Fetches people-count records for a device channel through "things.numberstat.GetPedestrianData".
 * The request holds a time window in local and UTC form, a list of area ids and paging and order
 * settings. The reply becomes a list of per-area detail entries, each with its own time window and
 * a count.
 */
package com.telberen.client.api.things.numberstat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPedestrianData extends SaasApiRequest
{
	public RequestData data = new RequestData();
	
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
		/**
		 * The int fields here are always serialized, so leaving action, pageNum, numsPerPage or
		 * order unset sends 0 rather than omitting the key.
		 */
		public int action;
        public String beginTime;
        public String endTime;
        public String beginUtcTime;
        public String endUtcTime;
		/**
		 * An untouched list is sent as [], not left out, because only null fields are skipped by
		 * Gson.
		 */
		public List<Integer> areaID = new ArrayList<Integer>();
        public int pageNum;
        public int numsPerPage;
        public int order;
	}

	public boolean build()
	{
		return buildSaasApi("things.numberstat.GetPedestrianData", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
        public static class DetailElement
		{
            /**
             * Field names map to JSON keys exactly, so areaID must match the reply's
             * capitalization or Gson leaves it 0.
             */
            public int areaID;
			public String beginTime;
			public String endTime;
			public String beginUtcTime;
			public String endUtcTime;
			public int number;
		}
		public List<DetailElement> detail = new ArrayList<DetailElement>();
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
