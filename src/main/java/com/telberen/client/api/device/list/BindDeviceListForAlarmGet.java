/*
 * Requests device.list.BindDeviceListForAlarmGet with a one-field body and parses the reply into
 * device records, each listing its access points and channels by id and name. Call build, then
 * pass the reply to parseData on the Response from createResponse.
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

public class BindDeviceListForAlarmGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.BindDeviceListForAlarmGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * With nothing set the request body is {"_nouse":0}.
     */
    public int _nouse;
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public List<AplistElement> aplist;
      public String channelNum;
      public List<ChannelsElement> channels;
      public String deviceId;
      public String name;

      {
        // Both lists start empty, so a record missing aplist or channels in the JSON gets an empty
        // list, while an explicit JSON null still sets the field to null.
        aplist = new ArrayList<>();
        channels = new ArrayList<>();
      }

      public static class AplistElement {
        public String apId;
        public String apName;
      }

      public static class ChannelsElement {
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
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
