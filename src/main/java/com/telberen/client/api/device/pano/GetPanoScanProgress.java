/*
 * Polls how far a device's panorama scan has got. data.deviceId is sent as JSON through
 * buildSaasApi under device.pano.GetPanoScanProgress, and parseData maps the reply onto
 * ResponseData via Gson.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPanoScanProgress extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.pano.GetPanoScanProgress", strData, "217731");	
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
            // A malformed reply is printed and leaves data null, so data can be null after
            // parsing.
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
    /**
     * Stays 0 if the reply has no percent key, which reads the same as a reported 0.
     */
    public int percent;
  }    
}
