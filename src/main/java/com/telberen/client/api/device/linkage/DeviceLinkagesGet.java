/*
 * Sends a device.linkage.DeviceLinkagesGet call for one channel, given by channelId and deviceId,
 * and parses the reply into the list of channels linked to it. build serializes the request, and
 * createResponse supplies the Response whose parseData fills data.
 */
package com.telberen.client.api.device.linkage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceLinkagesGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.linkage.DeviceLinkagesGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public String channelId;
    public String deviceId;
  }

  public static class ResponseData {
    public List<LinkagesElement> linkages;

    {
      // Gson builds ResponseData through its no-argument constructor, so this initializer runs and
      // a reply without a linkages key leaves an empty list, not null.
      linkages = new ArrayList<>();
    }

    public static class LinkagesElement {
      public int hasPreset;
      public String linkChannelId;
      public String linkDeviceId;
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
