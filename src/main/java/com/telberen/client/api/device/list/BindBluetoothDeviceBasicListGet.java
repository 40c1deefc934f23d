/*
 * Requests device.list.BindBluetoothDeviceBasicListGet with a one-field body and parses the reply
 * into a flat list of device records made only of String fields. Call build first, then feed the
 * reply's JSON object to parseData on the Response from createResponse.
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

public class BindBluetoothDeviceBasicListGet extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.BindBluetoothDeviceBasicListGet",
        new Gson().toJson(data), "217731");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * The only field, so with nothing set the body is {"_nouse":0}.
     */
    public int _nouse;
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      /**
       * Gson matches JSON keys to field names exactly, so these capitalized names bind only to
       * keys spelled the same way.
       */
      public String BluetoothModeName;
      public String BluetoothModeName2;
      public String catalog;
      public String deviceId;
      public String deviceModel;
      public String deviceModelName;
      public String deviceName;
      public String shareStatus;
      public String shareToOthers;
      public String uuid;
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
