/*
 * Shares one device through "dclouduser.share.SetShareDevice". The request holds the fields of
 * SetBatchShareDevice's top level and its device entry side by side, without hostingFlag and with
 * an added linkageShare flag. The reply maps a userId string.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetShareDevice extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.SetShareDevice", new Gson().toJson(data), "224577");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    public String endTime;
    /**
     * A primitive boolean, so it is always sent, as false unless set.
     */
    public boolean linkageShare;
    public String operateType;
    public String account;
    public String devName;
    public String functions;
    public String devPassword;
    public String deviceCode;
    public String deviceName;
    public String arcAuth;

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // The exception is printed only, so data stays null when the reply can't be parsed.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public String userId;

  }
}
