/*
 * Sends device.pano.StartPanoScan for one device. data.deviceId and data.secretKey are serialized
 * with Gson and passed to buildSaasApi, and the reply's isTCM value is read back through
 * parseData.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StartPanoScan extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// Null fields are left out, so without a secretKey the JSON holds only deviceId, for
		// example {"deviceId":"d1"}.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.pano.StartPanoScan", strData, "217731");	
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
            // On JsonParseException the trace is printed and data remains null.
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
    public String deviceId;
    public String secretKey;
  }    
  public static class ResponseData {
    /**
     * This is an int, so a missing key and a reply of 0 look the same.
     */
    public int isTCM;
  }    
}
