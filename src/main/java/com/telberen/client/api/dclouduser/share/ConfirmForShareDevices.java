/*
 * Sends a batch confirmation for shared devices through the
 * "dclouduser.share.ConfirmForShareDevices" method. Callers fill the public data object first,
 * because build() turns it into JSON with Gson at the moment it is called and passes that string
 * to buildSaasApi. createResponse() supplies the Response, whose parseData maps the reply into
 * per-device success and failure lists.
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

public class ConfirmForShareDevices extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override public boolean build() {
    return buildSaasApi("dclouduser.share.ConfirmForShareDevices", new Gson().toJson(data), "220452");
  }

  @Override public TelberenResponse createResponse() {
    return new Response();
  }


  public static class RequestData {

    /**
     * operateType is a primitive boolean, so Gson always writes it, as false when it was never
     * set, while null String fields are left out of the JSON.
     */
    public boolean operateType;
    public String companyEmail;
    public String reason;

    /**
     * Starts empty, so a request with no devices added serializes as "deviceList":[] rather than
     * leaving the key out.
     */
    public List<DeviceListElement> deviceList = new ArrayList<>();

    public static class DeviceListElement {

      public String functions;
      public String ownerId;
      public String deviceCode;
    }

  }


  public static class Response extends SaasApiResponse {

    public ResponseData data;

    @Override public void parseData(JSONObject jObj) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(jObj.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // On malformed JSON the exception is only printed, and data keeps its earlier value, which
        // is null for a new Response.
        e.printStackTrace();
      }
    }
  }

  public static class ResponseData {

    /**
     * Both lists start empty, and Gson builds ResponseData through its default constructor, so a
     * reply without one of these keys leaves an empty list; an explicit JSON null still replaces
     * it with null.
     */
    public List<SuccessListElement> successList = new ArrayList<>();
    public List<FailListElement> failList = new ArrayList<>();

    public static class SuccessListElement {

      public String deviceCode;
    }

    public static class FailListElement {

      public String errCode;
      public String reason;
      public String deviceCode;
    }
  }
}
