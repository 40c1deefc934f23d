/*
 * Retrieves recommended activities through the civil.live.GetRecommendList call, using the need
 * flags to choose which kinds to include. The reply becomes a list of entries.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRecommendList extends CivilApiRequest {
    public static class RequestData {
    	/**
    	 * For example, "0_1_0" asks only for live streams, the middle flag. If need is null, Gson
    	 * leaves it out of the JSON entirely.
    	 */
    	public String need;		//example 0_0_0==(回放_直播_活动) // 1_1_1==(要回放 直播 活动) 0或1 1表示要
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
    	public static class ActivitiesElement {
    		/**
    		 * Unlike in GetActivityList, activityId is a String here. Gson still reads an id sent
    		 * as a JSON number into this field as its text.
    		 */
    		public String activityId;
    		public String coverUrl;
    		public String name;
    		public int activityType;
    		public int type;
    	}
    	public List<ActivitiesElement> activities;
    	public ResponseData() {
    		activities = new ArrayList<ActivitiesElement>();
    	}
    }

    public GetRecommendList() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi("civil.live.GetRecommendList", content);
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
