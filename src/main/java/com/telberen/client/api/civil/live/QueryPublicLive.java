/*
 * Looks up the streams of a public live broadcast by token through the civil.live.QueryPublicLive
 * call. It maps each stream's id, playback URL and cover URL, plus a page string.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryPublicLive extends CivilApiRequest {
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
    		/**
    		 * Gson fills streamId from a numeric JSON value. A missing key leaves 0, so a stream
    		 * id of 0 cannot be told apart from an absent one.
    		 */
    		public int streamId;
    		public String url;
    		public String coverUrl;
    	}
    	public List<StreamsElement> streams;
    	public String page;
    	/**
    	 * streams is still non-null after parsing when the reply lacks the key.
    	 */
    	public ResponseData() {
    		streams = new ArrayList<StreamsElement>();
    	}
    }

    public QueryPublicLive() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi("civil.live.QueryPublicLive", content);
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
