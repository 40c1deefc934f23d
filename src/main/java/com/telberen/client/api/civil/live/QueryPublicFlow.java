/*
 * Queries flow totals for one or more public live broadcasts through the
 * civil.live.QueryPublicFlow call. The caller adds one LivesElement per broadcast, each with a
 * token, type and time range, and the reply gives a total per token.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryPublicFlow extends CivilApiRequest {
    public static class RequestData {
		public static class LivesElement {
			public String token;
			public String type;
			public String startTime;
			public String endTime;
		}
        public List<LivesElement> lives;
        /**
         * lives starts empty, so calling build on a fresh request sends an empty lives array
         * rather than omitting the key.
         */
        public RequestData() {
        	lives = new ArrayList<LivesElement>();
        }
    }
    public static class Response extends CivilApiResponse {
    	public ResponseData data;

		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	public static class FlowsElement {
    		public String token;
    		public long totalFlow;
    	}
    	public List<FlowsElement> flows;
    	public ResponseData() {
    		// Each returned entry carries its own token, so a caller can match entries to requests
    		// by token.
    		flows = new ArrayList<FlowsElement>();
    	}
    }
    
    public QueryPublicFlow() {
        data = new RequestData();
    }
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.QueryPublicFlow", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
