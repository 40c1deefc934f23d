/*
 * Sends a list of device ids to device.list.DeviceBasicInfoGetForOpenPlatform and parses the reply
 * into one flat record per device, every field a String. Callers add ids to data.deviceIds, call
 * build, then give the reply to parseData on the Response from createResponse.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceBasicInfoGetForOpenPlatform extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.DeviceBasicInfoGetForOpenPlatform",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public List<String> deviceIds;

    {
      // Starts empty, so a request built without adding ids sends {"deviceIds":[]}.
      deviceIds = new ArrayList<>();
    }
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public String ability;
      public String accessType;
      public String canBeUpgrade;
      public String channelNum;
      public String deviceId;
      public String deviceModel;
      public String name;
      /**
       * port and rtspPort are Strings, so a numeric JSON value is kept as its text, and 8000
       * becomes "8000".
       */
      public String port;
      public String rtspPort;
      public String status;
      public String version;
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData (JSONObject data) {
      Gson gson = new Gson();
      try {
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
