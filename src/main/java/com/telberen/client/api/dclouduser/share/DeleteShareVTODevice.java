/*
 * Builds the "dclouduser.share.DeleteShareVTODevice" call from roomId, deviceCode and account
 * strings serialized by Gson, and parses a reply that maps only onto a placeholder int.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteShareVTODevice extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.DeleteShareVTODevice", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {
    /**
     * All three fields are Strings, so Gson leaves out any that are null; setting only deviceCode
     * yields {"deviceCode":"…"}.
     */
    public String roomId;
    public String deviceCode;
    public String account;

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // Only JsonParseException is caught here; it is printed and data stays unset.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public int _nouse;
  }
}
