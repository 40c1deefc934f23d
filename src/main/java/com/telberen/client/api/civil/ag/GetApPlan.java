/*
 * Sends the civil.ag.GetApPlan call for one device pair and reads back an apEnable flag plus a
 * list of rules, each holding period, beginTime and endTime as strings; build() serializes the
 * request with Gson and the Response from createResponse() maps the reply.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetApPlan extends CivilApiRequest{
	public RequestData data;
	
	public GetApPlan(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.GetApPlan",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;		//设备id
		public String	deviceId;	//锁身id
	}
	
	public static class Response extends CivilApiResponse{
        public ResponseData data;
        
        @Override
		public void parseData(JSONObject json){
			Gson gson = new Gson();
			try{
				data = gson.fromJson(json.toString(),ResponseData.class);
			} catch(JsonParseException e){
				e.printStackTrace();
			}
		}
    }
    
		
    public static class ResponseData{
    	/**
    	 * Gson calls this no-argument constructor, so a reply without a rules key yields an empty
    	 * list, and apEnable stays 0 when absent.
    	 */
    	public ResponseData(){
    		rules = new ArrayList<RulesElement>();
    	}
    	
    	public int apEnable;
        public List<RulesElement> rules;
        
        public static class RulesElement{
            public String period;
            public String beginTime;
            public String endTime;
        }
	}
}
