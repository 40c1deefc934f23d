/*
 * Sends bindId and limit to device.list.BindDeviceBasicListPageGet as Gson JSON and parses the
 * reply into device records. Each record carries its own bindId, access-point entries and channel
 * entries. Callers set data before build, then hand the reply to parseData on the Response from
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

public class BindDeviceBasicListPageGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.BindDeviceBasicListPageGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * Both fields are primitives and always serialized, so a fresh request sends
     * {"bindId":0,"limit":0}.
     */
    public long bindId;
    public int limit;
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public List<AplistElement> aplist;
      public long bindId;
      public String channelNum;
      public List<ChannelsElement> channels;
      public String deviceId;
      public String name;

      {
        // Both nested lists start empty, so records lacking aplist or channels in the JSON still
        // expose empty lists.
        aplist = new ArrayList<>();
        channels = new ArrayList<>();
      }

      public static class AplistElement {
        public String apCapacity;
        public String apId;
        public String apName;
      }

      public static class ChannelsElement {
        public String ability;
        public String channelId;
        public String channelName;
      }
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData (JSONObject data) {
      Gson gson = new Gson();
      try {
        // On a JsonParseException the trace is printed and data stays as it was, null for a new
        // Response.
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
