/*
 * Lists recordings of a public live broadcast within a time window through the
 * civil.live.QueryPublicLiveRecord call. Each record in the reply has its own begin and end times,
 * storage and cover URLs, and an isSave flag.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryPublicLiveRecord extends CivilApiRequest {
    public static class RequestData {
        /**
         * Both bounds are primitives and always sent, as 0 when left unset.
         */
        public long beginTime;
        public long endTime;
        public String token;
    }
    public static class Response extends CivilApiResponse {
    	public ResponseData data;

		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				// Gson skips reply keys that have no matching field.
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	public static class RecordsElement {
    		public long beginTime;
    		public long endTime;
    		public String storageUrl;
    		public String coverUrl;
    		public boolean isSave;
    	}
    	public List<RecordsElement> records;
    	/**
    	 * records starts empty, and Gson replaces it only when the reply carries a records key.
    	 */
    	public ResponseData() {
    		records = new ArrayList<RecordsElement>();
    	}
    }

    public QueryPublicLiveRecord() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.QueryPublicLiveRecord", content );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
