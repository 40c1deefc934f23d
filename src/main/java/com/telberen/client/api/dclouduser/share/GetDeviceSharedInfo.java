/*
 * Fetches sharing details for one device via "dclouduser.share.GetDeviceSharedInfo". The request
 * carries only deviceCode, and the reply gives share counters, the owner account and a list of
 * per-share records. build() serializes data with Gson when called, and parseData maps the reply
 * back onto ResponseData.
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

public class GetDeviceSharedInfo extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.GetDeviceSharedInfo", new Gson().toJson(data), "223498");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {
    public String deviceCode;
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
     * Starts empty so a reply without this key leaves an empty list; each element is filled field
     * by field from matching JSON keys.
     */
    public List<ShareInfoListElement> shareInfoList = new ArrayList<>();
    /**
     * allowShareCount, shareCount and leftShareCount are ints that read as 0 when absent, so a
     * missing counter looks the same as a real zero.
     */
    public int allowShareCount;
    public int shareCount;
    public String ownerAccount;
    public int leftShareCount;

    public static class ShareInfoListElement {

      public String beginDate;
      /**
       * shareTime is a long while beginDate, date, configureTime and arcEndTime are Strings, so
       * time values arrive in two forms and this code converts none of them.
       */
      public long shareTime;
      public String companyId;
      public String accountStatus;
      public String picPath;
      public String userId;
      public String functions;
      public String arcAuth;
      public String configureTime;
      public String date;
      public String companyAddress;
      public String companyName;
      public String status;
      /**
       * depositPeriod is the only int in the element, reading as 0 when the key is missing.
       */
      public int depositPeriod;
      public String reason;
      public String shareType;
      public String companyEmail;
      public String account;
      public String arcEndTime;
    }

  }
}
