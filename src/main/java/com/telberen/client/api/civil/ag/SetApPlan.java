/*
 * Sends the civil.ag.SetApPlan call with a device pair and a list of rules, each a period with
 * beginTime and endTime strings, the same shape GetApPlan's reply uses; build() serializes it with
 * Gson and the Response from createResponse() parses a reply holding only _nouse.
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

public class SetApPlan extends CivilApiRequest{
	public RequestData data;
	
	public SetApPlan(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.SetApPlan",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		
		public String				apId;		//设备id
        public String				deviceId;	//锁身id
        public List<RulesElement>	rules;
        
        /**
         * The list starts empty so rules can be added directly; sent as is, it becomes an empty
         * JSON array instead of being dropped.
         */
        public RequestData(){
        	rules = new ArrayList<SetApPlan.RequestData.RulesElement>();
        }
		
		public static class RulesElement{
	        public String	period;
	        public String	beginTime;
	        public String	endTime;
		}
		
	}
	
	public static class Response extends CivilApiResponse{
		public ResponseData	data;
		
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
        public int	_nouse;
    }
}
