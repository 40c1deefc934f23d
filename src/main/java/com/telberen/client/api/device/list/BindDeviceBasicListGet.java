/*
 * Requests device.list.BindDeviceBasicListGet with a body holding a single int field and parses
 * the reply into device records. Each record has model and naming fields plus a nested list of
 * image name and URI pairs. build serializes data, and parseData on the Response from
 * createResponse fills ResponseData.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceBasicListGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.BindDeviceBasicListGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    public int _nouse;
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public String accessType;
      public String catalog;
      /**
       * Held as a String, and Gson's String handling also accepts a JSON number here, keeping its
       * text, so 4 becomes "4".
       */
      public String channelNum;
      public String deviceId;
      public String deviceModel;
      public String deviceModelName;
      public String deviceModelNameAlias;
      public String deviceType;
      public String name;
      public List<ImagesElement> images;

      {
        // Each element starts with an empty images list, so a record whose JSON lacks images
        // yields an empty list instead of null.
        images = new ArrayList<>();
      }

      public static class ImagesElement {
        public String imageName;
        public String imageURI;
      }
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData (JSONObject data) {
      Gson gson = new Gson();
      try {
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
