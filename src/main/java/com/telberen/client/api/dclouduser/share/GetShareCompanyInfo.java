/*
 * Fetches a list of companies with "dclouduser.share.GetShareCompanyInfo", sending only the
 * placeholder int. Each entry in the reply carries the same six company strings as
 * GetCompanyInfoById's ResponseData.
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

public class GetShareCompanyInfo extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetShareCompanyInfo", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * With only this primitive set, Gson sends {"_nouse":0}.
     */
    public int _nouse;

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // The exception is printed and swallowed, so data may be null after parseData.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    /**
     * Starts empty and keeps the reply's array order; a missing key leaves it empty.
     */
    public List<CompanyInfosElement> companyInfos = new ArrayList<>();

    public static class CompanyInfosElement {

      public String companyId;
      public String companyLogo;
      public String companyTelephone;
      public String companyAddress;
      public String companyEmail;
      public String companyName;
    }
  }
}
