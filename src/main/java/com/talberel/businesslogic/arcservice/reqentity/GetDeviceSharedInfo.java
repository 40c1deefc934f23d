package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for dclouduser.share.GetDeviceSharedInfo about a single deviceCode.
 */
public class GetDeviceSharedInfo extends CivilApiRequest2 {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildCivilApi("netapp/pcs/v1/dclouduser.share.GetDeviceSharedInfo", new Gson().toJson(data));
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
        // If parsing fails, the trace is printed and data stays null.
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    public List<ShareInfoListElement> shareInfoList = new ArrayList<>();
    /**
     * allowShareCount and leftShareCount are kept as the text the reply gives; the caller parses them.
     */
    public String allowShareCount;
    public int shareCount;
    public String ownerAccount;
    public String leftShareCount;

    public static class ShareInfoListElement {

      public String beginDate;
      /**
       * shareTime is a number, while the other time fields are Strings. Comparing or showing them
       * together needs separate handling.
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
      public int depositPeriod;
      public String reason;
      public String shareType;
      public String companyEmail;
      public String account;
      public String arcEndTime;
    }

  }
}
