/*
 * Wraps the "dclouduser.share.ConfirmReverseShareDevice" call: build() turns the public data field
 * into JSON with Gson and passes it with a fixed code to buildSaasApi. The request pairs scalar
 * values with a list of per-device entries. createResponse() gives a Response whose parsed data
 * holds only a placeholder int.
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

public class ConfirmReverseShareDevice extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.ConfirmReverseShareDevice", new Gson().toJson(data), "222790");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * depositEndTime, depositPeriod, companyId, hostingFlag and msgId are primitives, so Gson
     * always sends them, as 0 when unset; only the String fields drop out of the JSON when left
     * null.
     */
    public long depositEndTime;
    public String companyEmail;
    public int depositPeriod;
    public String applyId;
    public long companyId;
    public int hostingFlag;
    public long msgId;

    public List<DeviceListElement> deviceList = new ArrayList<>();

    public static class DeviceListElement {

      public String devName;
      public String devPassword;
      public String functions;
      public String deviceCode;
      public String deviceName;
      public String arcAuth;
    }

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    /**
     * The whole JSON object passed in is mapped onto ResponseData, so every key except _nouse is
     * ignored by Gson.
     */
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
     * Stays 0 unless the reply carries a matching key.
     */
    public int _nouse;
  }
}
