/*
 * Sends a point on a device's panorama, given as panoX and panoY, to device.pano.PanoLocationToPtz
 * through buildSaasApi as Gson JSON. The reply is parsed into a ResponseData that holds only
 * _nouse.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PanoLocationToPtz extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// Null fields are skipped, so an unset deviceId is simply absent from the JSON.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.pano.PanoLocationToPtz", strData, "217731");	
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
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
    public String deviceId;
    /**
     * This field is primitive, so Gson always sends it. An unset coordinate goes out as 0, for
     * example {"panoX":0,"panoY":0}, rather than being omitted.
     */
    public int panoX;
    public int panoY;
  }    
  public static class ResponseData {
    /**
     * Stays 0 unless the reply has a key with this exact name.
     */
    public int _nouse;
  }    
}
