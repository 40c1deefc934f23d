/*
 * Asks device.list.DeviceCommonInfoGetByDeviceIds for full records of chosen devices and parses
 * the wide reply into nested access-point and channel records. The reply covers model, network
 * ports, sharing, ownership and status. Each request entry names a device and, in two string
 * lists, the access points and channels it covers. Here build passes "218281" as the third
 * argument to buildSaasApi, where the other requests in this package pass "217731".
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

public class DeviceCommonInfoGetByDeviceIds extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build () {
    return buildSaasApi("device.list.DeviceCommonInfoGetByDeviceIds",
        new Gson().toJson(data), "218281");
  }

  @Override
  public TelberenResponse createResponse () {
    return new Response();
  }

  public static class RequestData {
    /**
     * Each entry's two lists start empty, so an entry with only deviceId set still sends apList
     * and channelList as [] next to deviceId, while a null deviceId is left out.
     */
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      public List<String> apList;
      public List<String> channelList;
      public String deviceId;

      {
        apList = new ArrayList<>();
        channelList = new ArrayList<>();
      }
    }
  }

  public static class ResponseData {
    public List<DeviceListElement> deviceList;

    {
      deviceList = new ArrayList<>();
    }

    public static class DeviceListElement {
      /**
       * Gson maps keys to field names exactly, so this field binds only to a key spelled HDImage.
       */
      public String HDImage;
      public List<AplistElement> aplist;
      public String ability;
      public String accessType;
      public String alarmInChannels;
      public String alarmOutChannels;
      public String brand;
      public String canBeUpgrade;
      public String catalog;
      public List<ChannelsElement> channels;
      public String channelNum;
      public String deviceId;
      public String deviceModel;
      public String deviceModelName;
      /**
       * Every field here is a String, including counts and ports such as channelNum and httpPort,
       * so numeric JSON values are kept as their text.
       */
      public String devicePassword;
      public String deviceType;
      public String deviceUsername;
      public String encryptMode;
      public String httpPort;
      public String imei;
      public String lastOffLineTime;
      public String name;
      public String ownerAccount;
      public String ownerId;
      public String port;
      public String replayMultiple;
      public String rtspPort;
      public String shareFunctions;
      public String shareRemark;
      public String shareStatus;
      public String shareToOthers;
      public String status;
      public String streamEntryAddr;
      public String tlsPrivatePort;
      public String upnp;
      public String version;

      {
        // Both lists start empty, so a record whose JSON omits aplist or channels gets empty
        // lists.
        aplist = new ArrayList<>();
        channels = new ArrayList<>();
      }

      public static class AplistElement {
        public String apCapacity;
        public String apEnable;
        public String apId;
        public String apImageURI;
        public String apModel;
        public String apName;
        public String apStatus;
        public String apType;
        public String apVersion;
        public String ioType;
        public String shareFunctions;
        public String shareStatus;
      }

      public static class ChannelsElement {
        public String ability;
        public String cameraStatus;
        public String canBeUpgrade;
        public String channelCode;
        public String channelId;
        public String channelName;
        /**
         * Each channel record carries its own deviceId alongside the parent record's.
         */
        public String deviceId;
        public String lastOffLineTime;
        public String picType;
        public String picUrl;
        public String remindStatus;
        public String shareFunctions;
        public String shareRemark;
        public String shareStatus;
        public String shareToOthers;
        public String snoozeStatus;
        public String status;
        public String storageStrategyStatus;
      }
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData (JSONObject data) {
      Gson gson = new Gson();
      try {
        // Unknown reply keys are ignored and missing ones leave String fields null. Only a
        // JsonParseException is caught; it is printed and leaves data unchanged.
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }
}
