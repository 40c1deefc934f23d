/*
 * Sends device.pano.StopPanoScan for one device through buildSaasApi, with data.deviceId as Gson
 * JSON. The reply maps onto a ResponseData whose only field is _nouse.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StopPanoScan extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// The JSON string is captured when build() runs, so later changes to data do not alter
		// this string.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.pano.StopPanoScan", strData, "217731");	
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
            // Any JsonParseException is printed and swallowed, leaving data null.
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
    public String deviceId;
  }    
  public static class ResponseData {
    public int _nouse;
  }    
}
