/*
 * Sends a device.linkage.DeviceChnLinkNumGet call whose body is the Gson JSON of data, and turns
 * the reply into per-channel link counts. Callers fill data.devices, call build, then hand the
 * JSON reply to parseData on the Response that createResponse supplies.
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

public class DeviceChnLinkNumGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    // The body is serialized when build runs, so devices added to data after build are not part of
    // the request.
    return buildSaasApi("device.linkage.DeviceChnLinkNumGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public List<DevicesElement> devices;

    {
      devices = new ArrayList<>();
    }

    public static class DevicesElement {
      public String channelId;
      public String deviceId;
    }
  }

  public static class ResponseData {
    public List<LinkagesElement> linkages;

    {
      linkages = new ArrayList<>();
    }

    public static class LinkagesElement {
      public String channelId;
      public String deviceId;
      public int maxNum;
      public int num;
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData (JSONObject data) {
      Gson gson = new Gson();
      try {
        // A malformed reply is only printed, and this.data keeps its earlier value, which is null
        // on a fresh Response.
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
