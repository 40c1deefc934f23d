/*
 * Sends bindId and limit to device.list.BindDeviceHumanAlarmStrategyInfoListGet and parses the
 * reply into a top-level requiredModel string plus device records, each with per-channel
 * strategyStatus entries. build serializes data as it stands, and createResponse gives the
 * Response whose parseData fills data.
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

public class BindDeviceHumanAlarmStrategyInfoListGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.BindDeviceHumanAlarmStrategyInfoListGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * Primitive fields are always present in the body and are 0 when unset, so a fresh request
     * sends {"bindId":0,"limit":0}.
     */
    public long bindId;
    public int limit;
  }

  public static class ResponseData {
    /**
     * Unlike deviceList it has no initializer, so it stays null when the reply has no
     * requiredModel key.
     */
    public String requiredModel;
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public String ability;
      public long bindId;
      public String channelNum;
      public List<ChannelsElement> channels;
      public String deviceId;
      public String deviceModel;
      public String name;

      {
        // Starts empty, so a device with no channels key yields an empty list.
        channels = new ArrayList<>();
      }

      public static class ChannelsElement {
        public String channelId;
        public String channelName;
        public String strategyStatus;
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
