/*
 * Reads comments for an activity through the civil.live.QueryComments call, sending the activity
 * id, a count and a comment id. It maps the reply into a list of comments, each with author
 * details, text, time and a reply target.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryComments extends CivilApiRequest {
    public static class RequestData {
		/**
		 * All three fields are primitives and always sent; any field left unset goes out as 0.
		 */
		public long activityId;
		public int count;
		public long commentId;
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
    	public static class CommentsElement {
    		public static class Reply {
    			public String userId;
    			public String nickname;
    			public int userType;
    		}
    		
    		public String userId;
    		public String nickname;
    		public String userIconUrl;
    		public int userType;
    		public String content;
    		public long commentTime;
    		public long commentId;
    		public Reply reply;
    		/**
    		 * reply is created for each comment, so a comment whose JSON has no reply key still
    		 * gets a Reply with null ids and userType 0.
    		 */
    		public CommentsElement() {
    			reply = new Reply();
    		}
    	}
    	public List<CommentsElement> comments;
    	public ResponseData() {
    		comments = new ArrayList<CommentsElement>();
    	}
    }
    
    public QueryComments() {
        data = new RequestData();
    }
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.QueryComments", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
