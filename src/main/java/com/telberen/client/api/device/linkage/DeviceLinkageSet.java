/*
 * Sends a device.linkage.DeviceLinkageSet call carrying one source channel, one linked channel and
 * a hasPreset flag as Gson JSON, and parses a reply that holds no usable fields.
 */
package com.telberen.client.api.device.linkage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceLinkageSet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.linkage.DeviceLinkageSet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public String channelId;
    public String deviceId;
    /**
     * A primitive, so it is always sent, as 0 when unset, while the String fields are left out of
     * the JSON when null.
     */
    public int hasPreset;
    public String linkChannelId;
    public String linkDeviceId;
  }

  public static class ResponseData {
    /**
     * Gson ignores reply keys that match no field, so an empty reply object parses to _nouse 0.
     */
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
