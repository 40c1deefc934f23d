/*
 * Asks for the current state of each stream of a public live broadcast, chosen by token, through
 * the civil.live.QueryPublicLiveState call. The state comes back as text for each stream,
 * alongside the stream's id and URL.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryPublicLiveState extends CivilApiRequest {
    public static class RequestData {
    	public String token;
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
    	public static class StreamsElement {
    		public int streamId;
    		public String url;
    		/**
    		 * state is a String, so whatever value the server sends is kept as text and must be
    		 * compared by callers as text.
    		 */
    		public String state;
    	}
    	public List<StreamsElement> streams;
    	public String page;
    	/**
    	 * An empty streams list remains when the reply has none.
    	 */
    	public ResponseData() {
    		streams = new ArrayList<StreamsElement>();
    	}
    }

    public QueryPublicLiveState() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi("civil.live.QueryPublicLiveState", content);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
