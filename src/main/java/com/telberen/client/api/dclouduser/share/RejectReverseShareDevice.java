/*
 * Builds the "dclouduser.share.RejectReverseShareDevice" call from four String fields serialized
 * by Gson, and parses a reply that maps only onto a placeholder int.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RejectReverseShareDevice extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.RejectReverseShareDevice", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * All four fields are Strings, including applyId and msgId, which ConfirmReverseShareDevice
     * sends as a String and a long; values set here always go out as JSON strings.
     */
    public String messageStatus;
    public String ownerEmail;
    public String applyId;
    public String msgId;
  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // Failure leaves data unset and only prints the stack trace.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public int _nouse;
  }
}
