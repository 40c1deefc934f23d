/*
 * Looks up charge details for several devices in one call. The caller adds DeviceListElement
 * entries to data.deviceList, build() serializes the list with Gson for buildSaasApi under
 * device.realTime.GetChargeServiceDetail, and parseData maps the reply into devices, each with its
 * own chargeDetail list. RequestData and ResponseData each declare a nested DeviceListElement, so
 * outside code must qualify which one it means.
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

public class GetChargeServiceDetail extends SaasApiRequest {

	@Override
	public boolean build() {
		// The Data Field
		Gson gsonData = new Gson();
		// The list is non-null, so an empty deviceList is still sent as {"deviceList":[]} and not
		// omitted.
		String strData = gsonData.toJson(this.data);

		// Build the Request
		return buildSaasApi("device.realTime.GetChargeServiceDetail", strData, "217731");	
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
            // If parsing fails, the trace is printed and data stays null.
            this.data = g.fromJson(jsonData.toString(),ResponseData.class);                
        }catch(JsonParseException e){
          e.printStackTrace();
        }
    }
  }
  
  public static class RequestData {
		public static class DeviceListElement {
      /**
       * Starts empty and is sent as [] unless types are added.
       */
      public List<String> chargeTypes = new ArrayList<String>();
      public String channelId;
      public String deviceId;
			public String deviceModel;
		}    
    /**
     * Non-null from the start, so callers can add elements to it directly.
     */
    public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
  }    
  public static class ResponseData {
		public static class DeviceListElement {
			public static class ChargeDetailElement {
        public String backgroundPicUrl;
        public String chargeId;
        public String chargeName;
        public String chargeProfile;
        public String chargeType;
        public String chargeUrl;
        public String desc;
        public String invalidTime;
        public String picUrl;
        public String statusDesc;
        public String strategyStatus;
        public String strategyType;
			}    
      /**
       * Stays empty when a device in the reply has no chargeDetail key.
       */
      public List<ChargeDetailElement> chargeDetail = new ArrayList<ChargeDetailElement>();
      public String channelId;
      public String deviceId;
		}    
    /**
     * Stays empty, not null, when the reply has no deviceList key.
     */
    public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
  }    
}
