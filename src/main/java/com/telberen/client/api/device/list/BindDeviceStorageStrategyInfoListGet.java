/*
 * Sends bindId and limit to device.list.BindDeviceStorageStrategyInfoListGet and parses the reply
 * into device records with per-channel storage strategy status and expiry fields. build serializes
 * data when called, and parseData on the Response from createResponse fills ResponseData.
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

public class BindDeviceStorageStrategyInfoListGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.BindDeviceStorageStrategyInfoListGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * Primitives are always serialized, so an untouched request sends {"bindId":0,"limit":0}.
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
      public String ability;
      public String accessType;
      public long bindId;
      /**
       * Typed int here, so Gson needs a JSON number or a numeric string and leaves 0 when the key
       * is missing. A value like "abc" raises a JsonSyntaxException, which is a JsonParseException
       * and is caught in parseData.
       */
      public int channelNum;
      public List<ChannelListElement> channelList;
      public String deviceId;
      public String deviceModel;
      public String deviceName;
      public String status;

      {
        channelList = new ArrayList<>();
      }

      public static class ChannelListElement {
        public String channelId;
        public String channelName;
        public String status;
        public String storageStrategyExpireTime;
        public String storageStrategyStatus;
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
