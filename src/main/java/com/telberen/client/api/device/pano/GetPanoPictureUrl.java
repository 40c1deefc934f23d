/*
 * Asks for a device's panorama picture URL. The caller sets data.deviceId, and build() turns data
 * into JSON with Gson and passes it to buildSaasApi under device.pano.GetPanoPictureUrl. The
 * Response from createResponse() then maps the reply onto ResponseData in parseData.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPanoPictureUrl extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// Gson reads data at build time, so set its fields first. Gson drops null fields, so an
		// unset deviceId sends {} rather than {"deviceId":null}.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.pano.GetPanoPictureUrl", strData, "217731");	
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
            // The reply goes from org.json text into Gson. On JsonParseException the trace is
            // printed and data stays null.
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
     * This pre-built object is kept when the reply has no contentEncrypt key.
     */
    public ContentEncrypt contentEncrypt = new ContentEncrypt();

	public static class ContentEncrypt {
      public String encryptMode;
      public String keyMode;
      public String ruleVersion;
    }
    public String url;
  }    
}
