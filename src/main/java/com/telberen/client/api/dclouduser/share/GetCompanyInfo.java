/*
 * Looks up a company with "dclouduser.share.GetCompanyInfo", sending a single companyId string and
 * mapping the reply's name, id and email strings onto ResponseData.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCompanyInfo extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetCompanyInfo", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * companyId is a String here, so it is sent as a JSON string; left null, it is omitted and the
     * body is {}.
     */
    public String companyId;
  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // On a parse failure the stack trace is printed and data remains null for a new Response.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public String companyName;
    /**
     * This is a String too, and Gson reads a JSON number into it as text, so the value arrives as
     * a String either way.
     */
    public String companyId;
    public String companyEmail;

  }
}
