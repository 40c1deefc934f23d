/*
 * Lists activities of a given type through the civil.live.GetActivityList call. The reply becomes
 * a list of entries, each with an id, cover, name and play count.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class GetActivityList extends CivilApiRequest {
    public static class RequestData {
		/**
		 * type is always sent, as 0 if it is not set.
		 */
		public int type;
		/**
		 * By the scheme above, "1_0_1" asks for replays and activities but not live streams,
		 * reading the three flags from left to right.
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
    		public long activityId;
    		public String coverUrl;
    		public String name;
    		public int playTimes;
    	}
    	public List<ActivitiesElement> activities;
    	/**
    	 * activities stays an empty list, not null, when the reply has no activities key.
    	 */
    	public ResponseData() {
    		activities = new ArrayList<ActivitiesElement>();
    	}
    }

    public GetActivityList() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi("civil.live.GetActivityList", content);
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
