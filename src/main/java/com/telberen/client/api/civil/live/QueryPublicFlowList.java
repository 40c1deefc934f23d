/*
 * Queries flow broken down over time for public live broadcasts through the
 * civil.live.QueryPublicFlowList call. The request holds one LivesElement per broadcast and adds a
 * countType to the token, type and time range used by QueryPublicFlow. The reply gives, for each
 * token, a list of time and flow pairs.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryPublicFlowList extends CivilApiRequest {
    public static class RequestData {
		public static class LivesElement {
			public String token;
			public String type;
			public String startTime;
			public String endTime;
			public String countType;		//count_by_hour;count_by_day;count_by_year
		}
        public List<LivesElement> lives;
        /**
         * lives starts empty, so a fresh request serialises as an empty lives array.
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
    		public static class TimeFlowElement {
    			/**
    			 * time keeps the server's text as is; nothing here parses it into a date.
    			 */
    			public String time;
    			public long flow;
    		}
    		public List<TimeFlowElement> timeFlow;
    		public String token;
    		/**
    		 * Both nesting levels start with empty lists, so flows and each timeFlow are lists
    		 * even when the reply omits them.
    		 */
    		public FlowsElement() {
    			timeFlow = new ArrayList<TimeFlowElement>();
    		}
    	}
    	public List<FlowsElement> flows;
    	public ResponseData() {
    		flows = new ArrayList<FlowsElement>();
    	}
    }
    
    public QueryPublicFlowList() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.QueryPublicFlowList", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
