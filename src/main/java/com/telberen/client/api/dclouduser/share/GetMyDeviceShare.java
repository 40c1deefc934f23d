/*
 * Queries "dclouduser.share.GetMyDeviceShare" with no real parameters and parses a result list of
 * per-account entries, each with a note and its shared devices as id and name pairs. build()
 * serializes the placeholder request with Gson, and parseData maps the reply onto the nested
 * element classes.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMyDeviceShare extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetMyDeviceShare", new Gson().toJson(data), "224527");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * As the only request field, this primitive makes the body {"_nouse":0} by default.
     */
    public int _nouse;

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    /**
     * Initialized empty so a reply without result leaves an empty list rather than null.
     */
    public List<ResultElement> result = new ArrayList<>();

    public static class ResultElement {

      /**
       * Each entry holds its own device list, also starting empty, so an account with no devices
       * gives a list of size 0.
       */
      public List<DeviceSharesElement> deviceShares = new ArrayList<>();
      public String note;
      public String account;
      public static class DeviceSharesElement {

        public String deviceId;
        public String deviceName;
      }
    }
  }
}
