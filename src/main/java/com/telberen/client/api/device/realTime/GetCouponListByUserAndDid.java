/*
 * Reads back hasCoupon for one device channel. channelId, chargeTypes and deviceId go out as Gson
 * JSON through buildSaasApi under device.realTime.GetCouponListByUserAndDid, and parseData maps
 * the reply onto ResponseData.
 */
package com.telberen.client.api.device.realTime;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCouponListByUserAndDid extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.realTime.GetCouponListByUserAndDid", strData, "217731");	
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
      
  public RequestData data = new RequestData();

  public static class Response extends SaasApiResponse {

    public ResponseData data;
      
      @Override
      public void parseData(JSONObject jsonData) {
        Gson g = new Gson();
        try{
            // A JsonParseException is printed and leaves data null.
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
    public String channelId;
    /**
     * Sent as [] when empty, whereas a null channelId is left out of the JSON.
     */
    public List<String> chargeTypes = new ArrayList<String>();
    public String deviceId;
  }    
  public static class ResponseData {
    /**
     * This is a String, not a boolean, so its values must be compared as text. It is null when the
     * reply lacks the key.
     */
    public String hasCoupon;
  }    
}
