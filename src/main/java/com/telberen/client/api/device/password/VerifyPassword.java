/*
 * Sends device.password.VerifyPassword with deviceId, username and password as Gson JSON via
 * buildSaasApi. createResponse() returns a Response whose parseData fills a ResponseData holding
 * only _nouse.
 */
package com.telberen.client.api.device.password;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class VerifyPassword extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// Set all three fields before calling build(), because Gson serializes them at this point
		// and omits any left null.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.password.VerifyPassword", strData, "217731");	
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
            // On JsonParseException the trace goes to stderr and data remains null.
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
    public String deviceId;
    public String password;
    public String username;
  }    
  public static class ResponseData {
    public int _nouse;
  }    
}
