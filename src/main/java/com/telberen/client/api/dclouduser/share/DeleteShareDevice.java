/*
 * Builds the "dclouduser.share.DeleteShareDevice" call from a flat set of String fields serialized
 * by Gson, and parses a reply that maps only onto a placeholder int.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteShareDevice extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.DeleteShareDevice", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * Every request field is a String, so any field left null is omitted; a request with nothing
     * set serializes to {}.
     */
    public String operateType;
    public String account;
    public String accountType;
    public String functions;
    public String reason;
    public String deviceCode;
  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // A JsonParseException is printed and swallowed, so data can still be null after parseData
        // returns and must be checked before use.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public int _nouse;
  }
}
