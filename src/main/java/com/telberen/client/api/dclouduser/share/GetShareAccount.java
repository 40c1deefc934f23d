/*
 * Lists accounts via "dclouduser.share.GetShareAccount", sending only the placeholder int and
 * mapping the reply's result array into entries that each have an id, a note and an account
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

public class GetShareAccount extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetShareAccount", new Gson().toJson(data), "224528");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {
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
     * ResponseData.ResultElement is the same nested type as ResultElement below; the list starts
     * empty, so a missing key gives a list of size 0.
     */
    public List<ResponseData.ResultElement> result = new ArrayList<>();

    public static class ResultElement {

      /**
       * id is a long, so Gson reads values beyond the int range; when the key is missing it reads
       * as 0.
       */
      public long id;
      public String note;
      public String account;
    }
  }
}
