/*
 * Sends a device.linkage.DeviceLinkagesDel call naming one channel and the linked channels to
 * remove from it, as Gson JSON, and parses a reply with no usable fields. Callers fill data, call
 * build, then pass the reply to parseData on the Response from createResponse.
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

public class DeviceLinkagesDel extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.linkage.DeviceLinkagesDel",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public String channelId;
    public String deviceId;
    public List<LinkagesElement> linkages;

    {
      // Starting with an empty list lets callers add entries directly, and an untouched request
      // sends "linkages":[] instead of omitting the key.
      linkages = new ArrayList<>();
    }

    public static class LinkagesElement {
      public String linkChannelId;
      public String linkDeviceId;
    }
  }

  public static class ResponseData {
    public int _nouse;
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
