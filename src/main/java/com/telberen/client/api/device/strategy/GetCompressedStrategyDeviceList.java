/*
 * Fetches a device list under device.strategy.GetCompressedStrategyDeviceList, with each entry
 * carrying a channelId, deviceId, name and thumbUrl. The request body holds only _nouse, so
 * build() sends the same JSON every time unless that field is changed. parseData maps the reply's
 * devices array into DevicesElement objects.
 */
package com.telberen.client.api.device.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCompressedStrategyDeviceList extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// _nouse is primitive, so Gson always writes it; an untouched request serializes to
		// {"_nouse":0}.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.strategy.GetCompressedStrategyDeviceList", strData, "217731");	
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
            // On JsonParseException the trace is printed and data stays null.
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
    public int _nouse;
  }    
  public static class ResponseData {
		public static class DevicesElement {
      public String channelId;
      public String deviceId;
      public String name;
			public String thumbUrl;
		}    
    /**
     * An empty list here can mean zero devices or a reply without a devices key.
     */
    public List<DevicesElement> devices = new ArrayList<DevicesElement>();
  }    
}
