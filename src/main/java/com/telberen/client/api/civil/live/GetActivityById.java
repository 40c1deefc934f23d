/*
 * Fetches the full detail of one activity by id through the civil.live.GetActivityById call. build
 * writes only the id. parseData maps the reply into ResponseData, which nests a list of
 * description entries and a list of lives, each life holding its own list of streams. All lists
 * start empty, so callers can iterate them without null checks when the reply omits them.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class GetActivityById extends CivilApiRequest {
    public static class RequestData {
		/**
		 * As a primitive, an unset id is sent as 0 rather than left out.
		 */
		public long activityId;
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
    	public static class LivesElement {
    		public static class StreamsElement {
        		public int streamId;
        		public String url;
        		public String coverUrl;
        	}
        	public List<StreamsElement> streams;
        	public String token;
        	public String title;
        	public long recBeginTime;
        	public long recEndTime;
        	public int recLength;
        	public int playTimes;
        	/**
        	 * Gson builds each list element through this no-arg constructor, so streams is an
        	 * empty list for a life whose JSON has no streams key.
        	 */
        	public LivesElement() {
        		streams = new ArrayList<StreamsElement>();
        	}
        }
    	public static class DescriptionElement {
        	public String name;
        	public String content;
        }
    	public long activityId;
    	public String coverUrl;
    	public String name;
    	public String summary;
    	public long beginTime;
    	public long endTime;
    	public long playTimes;
    	public long likeTimes;
    	public long joinNum;
    	public int commentNumber;
    	public String url;
    	public String shareUrl;
    	public int status;
    	public int type;
    	public String address;
    	public boolean commentFlag;
    	public String joinLimits;
    	public String rules;
    	public String tag;
    	public List<DescriptionElement> description;
    	public List<LivesElement> lives;
    	/**
    	 * Both lists start empty here, and Gson replaces them only when the reply carries
    	 * description or lives.
    	 */
    	public ResponseData() {
    		description = new ArrayList<DescriptionElement>();
    		lives = new ArrayList<LivesElement>();
    	}
    }

    public GetActivityById() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi("civil.live.GetActivityById", content);
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
