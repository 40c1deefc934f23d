/*
 * Shares several devices with one account in a single "dclouduser.share.SetBatchShareDevice" call.
 * Account, functions, endTime and operateType apply to the whole request, while each device entry
 * carries its own codes, names, password and arcAuth. The reply maps a single userId string.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetBatchShareDevice extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.SetBatchShareDevice", new Gson().toJson(data), "221344");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    public String operateType;
    /**
     * hostingFlag is an int and always sent, as 0 if unset; endTime is a String here, whereas
     * ConfirmReverseShareDevice sends depositEndTime as a long.
     */
    public int hostingFlag;
    public String account;
    public String functions;
    public String endTime;

    /**
     * Starts empty; devices appear in the JSON array in the order they were added.
     */
    public List<DeviceListElement> deviceList = new ArrayList<>();

    public static class DeviceListElement {

      public String devName;
      public String devPassword;
      public String deviceCode;
      public String deviceName;
      public String arcAuth;

    }

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    /**
     * Stays null if the reply has no userId key or parsing fails.
     */
    public String userId;

  }
}
