/*
 * Queries "dclouduser.share.GetComeDeviceShare" with no real parameters and parses a nested reply.
 * The reply is a result list of per-account entries, each with a note and a list of device id and
 * name pairs. The response classes have the same shape as GetMyDeviceShare's, and the third
 * buildSaasApi argument is the same as GetShareAccount's.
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

public class GetComeDeviceShare extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetComeDeviceShare", new Gson().toJson(data), "224528");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * The only request field is this primitive, so Gson always sends {"_nouse":0} unless a caller
     * changes it.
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
     * Both result and each entry's deviceShares start empty, and Gson creates nested elements
     * through their default constructors, which run these initializers, so a missing key gives an
     * empty list instead of null.
     */
    public List<ResultElement> result = new ArrayList<>();
    public static class ResultElement {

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
