/*
 * Sends an account plus a list of deviceCode and functions pairs to
 * "dclouduser.share.GetShareDeviceCheckCode" and reads back a single result string. Its third
 * buildSaasApi argument matches that of SetShareDeviceFrom, whose request carries a checkCode
 * string.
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

public class GetShareDeviceCheckCode extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetShareDeviceCheckCode", new Gson().toJson(data), "224522");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    public String account;
    /**
     * With one device added the body is
     * {"account":"…","param":[{"deviceCode":"…","functions":"…"}]}; with none, param is [] and a
     * null account is dropped.
     */
    public List<ParamElement> param = new ArrayList<>();

    public static class ParamElement {

      public String deviceCode;
      public String functions;

    }

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // A malformed reply is only printed, leaving data null.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {
    /**
     * result is a plain String; if the reply lacks it, it stays null.
     */
    public String result;
  }
}
