/*
 * Fetches the like count for an activity, and whether it has been clicked, through the
 * civil.live.QueryLike call.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class QueryLike extends CivilApiRequest {
    public static class RequestData {
		public long activityId;
    }
    public static class Response extends CivilApiResponse {
    	public ResponseData data;

		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				// If parsing fails, data stays null, so callers must check it before reading
				// likeTimes or clickedFlag. Keys missing from a reply that does parse leave 0 and
				// false.
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	public long likeTimes;
    	public boolean clickedFlag;
    }
    
    public QueryLike() {
        data = new RequestData();
    }
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.QueryLike", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
