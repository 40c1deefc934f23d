/*
 * Looks up a company with "dclouduser.share.GetCompanyInfoById" by companyCode and maps the
 * reply's six company strings onto ResponseData.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCompanyInfoById extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetCompanyInfoById", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * The lookup key is companyCode, not companyId, although the reply returns companyId together
     * with logo, telephone, address, email and name.
     */
    public String companyCode;

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // A malformed reply is printed and ignored, so data stays null and callers must check it.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public String companyId;
    public String companyLogo;
    public String companyTelephone;
    public String companyAddress;
    public String companyEmail;
    public String companyName;

  }
}
