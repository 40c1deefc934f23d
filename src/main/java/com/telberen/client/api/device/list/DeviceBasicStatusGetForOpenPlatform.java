/*
 * Sends a list of device ids to device.list.DeviceBasicStatusGetForOpenPlatform and parses the
 * reply into a status per device and a status per channel of that device. Callers add ids to
 * data.deviceIds before build, then pass the reply to parseData on the Response from
 * createResponse.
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

public class DeviceBasicStatusGetForOpenPlatform extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.DeviceBasicStatusGetForOpenPlatform",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public List<String> deviceIds;

    {
      // Starts empty, so with no ids added the body is {"deviceIds":[]}.
      deviceIds = new ArrayList<>();
    }
  }

  public static class ResponseData {
    public List<DevicesElement> devices;

    {
      devices = new ArrayList<>();
    }

    public static class DevicesElement {
      public List<ChannelsElement> channels;
      public String deviceId;
      public String status;

      {
        // Starts empty, so a device whose JSON has no channels key gets an empty list rather than
        // null.
        channels = new ArrayList<>();
      }

      public static class ChannelsElement {
        public String channelId;
        public String channelName;
        public String status;
      }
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
