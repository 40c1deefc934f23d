/*
 * Sends bindId, limit and two optional string fields to device.list.DeviceBasicListPageGet and
 * parses the reply into device records with group names, access points and channels. build
 * serializes data at call time, so data must be filled first, and createResponse supplies the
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

public class DeviceBasicListPageGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.DeviceBasicListPageGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * Gson writes the two primitives even when unset but drops null strings, so a request with
     * only limit set to 10 sends {"bindId":0,"limit":10}.
     */
    public long bindId;
    public int limit;
    public String needApInfo;
    public String type;
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public List<AplistElement> aplist;
      public long bindId;
      public String brand;
      public String catalog;
      public List<ChannelsElement> channels;
      public String channelNum;
      public String deviceId;
      public String deviceModel;
      public String deviceModelName;
      public String deviceName;
      public String groupName;

      {
        // Both nested lists start empty, so records without those keys still give empty lists.
        aplist = new ArrayList<>();
        channels = new ArrayList<>();
      }

      public static class AplistElement {
        public String apId;
        public String apName;
        public String apType;
        public String groupName;
      }

      public static class ChannelsElement {
        public String channelId;
        public String channelName;
        public String groupName;
      }
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData (JSONObject data) {
      Gson gson = new Gson();
      try {
        // A parse failure is only printed, and data then keeps its earlier value.
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
