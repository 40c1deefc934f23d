/*
 * Calls "dclouduser.share.DeleteShareDeviceFrom" with a list of device-code and account pairs
 * under the key param, and parses a reply holding only a placeholder int. Its request and response
 * shapes and its third buildSaasApi argument match DeleteShareDeviceTo; only the method name
 * differs.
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

public class DeleteShareDeviceFrom extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.DeleteShareDeviceFrom", new Gson().toJson(data), "224454");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * Each ParamElement pairs one deviceCode with one account, so two entries give
     * {"param":[{"deviceCode":…,"account":…},{…}]}, and none give {"param":[]}.
     */
    public List<ParamElement> param = new ArrayList<>();

    public static class ParamElement {

      public String deviceCode;
      public String account;
    }

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // A parse failure is only printed, so a new Response keeps data as null.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public int _nouse;
  }
}
