/*
 * Reads the arming schedule of one defence-zone module. deviceId and apId are serialized under
 * "ag.operate.GetApPlan". The reply maps onto a list of time rules plus enableDelay and
 * defenceAreaType.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取防区模块布防计划
 */
public class GetApPlan extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
	}
	public static class ResponseData{
		public static class RulesElement{
			/**
			 * beginTime, endTime and period stay strings exactly as the reply gives them; nothing
			 * here parses them into times.
			 */
			public String beginTime;
			public String endTime;
			public String period;
		}
		/**
		 * Empty unless the reply supplies "rules". An explicit JSON null sets it to null.
		 */
		public List<RulesElement> rules = new ArrayList<RulesElement>();
		/**
		 * An int, so a missing key reads as 0.
		 */
		public int enableDelay;
		public String defenceAreaType;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetApPlan",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				this.data=gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
