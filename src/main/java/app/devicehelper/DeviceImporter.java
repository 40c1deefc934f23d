/*
 * Turns a Base64-encoded, compressed JSON array of devices into stored devices and their channels,
 * and reports the outcome in a map keyed by integer codes. Both import methods take the same path:
 * check for a "DMSS:" marker, decode, decompress, parse the array, turn each object into a Device,
 * skip those already stored, then add the device, read its sequence id and create its channels.
 * They differ in how marked input is treated: importDevices returns at once, while
 * importDevicesVerified checks an MD5 value and then imports the payload after the marker.
 */
package app.devicehelper;

import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.care.common.mm.db.ChannelManager;
import com.mm.android.care.common.mm.db.DBHelper;
import com.mm.android.care.common.mm.db.DoorDevice;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.Base64Utils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.MD5Utility;
import com.mm.android.care.common.utils.StringUtility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields of its own besides the shared instance; all persistent state lives in the
 * managers it calls.
 */
public class DeviceImporter {

  private static DeviceImporter instance;

  private DeviceImporter() {
  }

  /**
   * Creates the instance lazily on the first call and returns that same object on later calls.
   */
  public static DeviceImporter getInstance() {
    if (instance == null) {
      instance = new DeviceImporter();
    }
    return instance;
  }

  /**
   * 导入设备
   *
   * @param zipResult Base64 编码的压缩设备列表；带 "DMSS:" 前缀时不导入，返回键 -99
   * @return 键 0 为新增设备的 id，键 -1 为已存在设备的 id
   */
  public HashMap<Integer, List<Integer>> importDevices(String zipResult) {
    // Keys 0 and -1 are always present and bound to the list objects the loop fills, so later puts
    // of failedList under 100 or -100 share one list with key -1.
    HashMap<Integer, List<Integer>> resultMap = new HashMap<>();
    List<Integer> firstList = new ArrayList<>();
    List<Integer> failedList = new ArrayList<>();
    resultMap.put(0, firstList);
    resultMap.put(-1, failedList);
    try {
      LogHelper.d("blue", "解压缩前的数据:" + zipResult + ",长度：" + zipResult.getBytes(StandardCharsets.UTF_8).length, null);
      // With the marker the input is only split on colons and logged; "DMSS:a:b" yields "DMSS",
      // "a" and "b", and fewer than three parts throws, which ends in key -100. Key 99 marks input
      // that goes on to be decoded.
      if (zipResult.contains("DMSS:")) {
        LogHelper.d("blue", "before split result = " + zipResult, null);
        String[] result = zipResult.split(":");
        LogHelper.d("blue", "before split result = " + result[1], null);
        LogHelper.d("blue", "after split result = " + result[2], null);
        resultMap.put(-99, new ArrayList<>());
        return resultMap;
      } else {
        resultMap.put(99, new ArrayList<>());
      }
      // Failures in decoding, decompression or JSON parsing all fall to the catch below.
      byte[] data = Base64Utils.decode(zipResult);
      String importResult = new String(StringUtility.decompress(data), StandardCharsets.UTF_8);
      LogHelper.d("blue", "解压缩后的数据:" + importResult + ",长度：" + importResult.getBytes(StandardCharsets.UTF_8).length, null);
      JSONArray jArray = new JSONArray(importResult);
      JSONObject jsonObject = null;
      for (int index = 0; index < jArray.length(); index++) {
        jsonObject = jArray.getJSONObject(index);
        Device device = StringUtility.jsonToDevice(jsonObject);
        // Objects that jsonToDevice cannot turn into a Device are dropped without being recorded
        // in either list.
        if (null == device) {
          continue;
        }
        // Device types 1 and 2 are matched on name, upper-cased IP, port and type; a match records
        // the incoming id under key -1 and moves to the next object.
        if ((device.getDeviceType() == 1 || device.getDeviceType() == 2)
                && (DeviceManager.instance().isDevExist(device.getDeviceName(), device.getIp().toUpperCase(),
                String.valueOf(device.getPort()), device.getType()))) {
          failedList.add(device.getId());
          continue;
        }
        // Types 4 and 0 are matched through isDevExistBySN on name and IP instead.
        if ((device.getDeviceType() == 4 || device.getDeviceType() == 0)
                && (DeviceManager.instance().isDevExistBySN(device.getDeviceName(), device.getIp()))) {
          failedList.add(device.getId());
          continue;
        }

        // Every device still left, of any type, is checked again with the IP as given before it is
        // added.
        if (!DeviceManager.instance().isDevExist(device.getDeviceName(), device.getIp(),
                String.valueOf(device.getPort()), device.getType())) {
          // Counts of one, zero or below all become one, so each added device gets at least one
          // channel.
          if (device.getChannelCount() <= 1) {
            device.setChannelCount(1);
          }
          DeviceManager.instance().addDevice(device);
          // For type 1 the stored record is read back by UID and cast to DoorDevice so its
          // subscribe flag can be reset to 0; a failed cast ends the import with key -100.
          if (device.getType() == 1) {
            DoorDevice door = (DoorDevice) DeviceManager.instance().getDeviceByUID(device.getUid());
            if (door != null) {
              door.setSubscribe(0);
              DeviceManager.instance().updateDevice(door);
            }
          }
          // The current sequence value of the devices table is taken as the new device's id; -1
          // leaves the device added but without channels and absent from key 0.
          int deviceId = DBHelper.instance().getSequence("devices");
          if (deviceId != -1) {
            ChannelManager.instance().insertChannelsByDid(deviceId, device.getChannelCount(),
                    OEMMoudle.instance().getDefaultChnName());
            // The id is copied onto the device only here, because insertZeroChannel receives the
            // Device rather than the id.
            if (device.isSupportPreview()) {
              device.setId(deviceId);
              ChannelManager.instance().insertZeroChannel(device, device.getChannelCount());
            }
            ChannelManager.instance().updateChannelsStreamType(deviceId, device.getPreviewType());
            firstList.add(deviceId);
          }
        } else {
          failedList.add(device.getId());
        }
      }
      // Key 100 marks a loop that ran to the end.
      resultMap.put(100, failedList);
    } catch (Exception e) {
      e.printStackTrace();
      // Devices added before the failure stay stored, and their ids remain under key 0 beside the
      // -100 entry.
      resultMap.put(-100, failedList);
    }
    return resultMap;
  }

  /**
   * 导入设备。数据带 "DMSS:" 前缀时先校验 MD5，校验失败返回键 -66，校验成功再解析。
   */
  public HashMap<Integer, List<Integer>> importDevicesVerified(String zipResult, String realMd5) {
    HashMap<Integer, List<Integer>> resultMap = new HashMap<>();
    List<Integer> firstList = new ArrayList<>();
    List<Integer> failedList = new ArrayList<>();
    resultMap.put(0, firstList);
    resultMap.put(-1, failedList);
    try {
      LogHelper.d("zip", "解压缩前的数据:" + zipResult + ",长度：" + zipResult.getBytes(StandardCharsets.UTF_8).length, null);
      if (zipResult.contains("DMSS:")) {
        LogHelper.d("blue", "before split result = " + zipResult, null);
        String[] result = zipResult.split(":");
        LogHelper.d("blue", "before split result = " + result[1], null);
        // The realMd5 argument is hashed and compared with the second colon-separated part; a
        // mismatch returns key -66 without importing anything.
        if (!MD5Utility.getMD5(realMd5).equals(result[1])) {
          resultMap.put(-66, new ArrayList<>());
          return resultMap;
        }
        // On a match only the third part, the payload, is decoded below.
        zipResult = result[2];
        LogHelper.d("blue", "after split result = " + zipResult, null);
      }
      byte[] data = Base64Utils.decode(zipResult);
      String importResult = new String(StringUtility.decompress(data), StandardCharsets.UTF_8);
      LogHelper.d("zip", "解压缩后的数据:" + importResult + ",长度：" + importResult.getBytes(StandardCharsets.UTF_8).length, null);
      JSONArray jArray = new JSONArray(importResult);
      JSONObject jsonObject = null;
      for (int index = 0; index < jArray.length(); index++) {
        jsonObject = jArray.getJSONObject(index);
        Device device = StringUtility.jsonToDevice(jsonObject);
        if (null == device) {
          continue;
        }
        if ((device.getDeviceType() == 1 || device.getDeviceType() == 2)
                && (DeviceManager.instance().isDevExist(device.getDeviceName(), device.getIp().toUpperCase(),
                String.valueOf(device.getPort()), device.getType()))) {
          failedList.add(device.getId());
          continue;
        }
        if ((device.getDeviceType() == 4 || device.getDeviceType() == 0)
                && (DeviceManager.instance().isDevExistBySN(device.getDeviceName(), device.getIp()))) {
          failedList.add(device.getId());
          continue;
        }

        if (!DeviceManager.instance().isDevExist(device.getDeviceName(), device.getIp(),
                String.valueOf(device.getPort()), device.getType())) {
          if (device.getChannelCount() <= 1) {
            device.setChannelCount(1);
          }
          DeviceManager.instance().addDevice(device);
          if (device.getType() == 1) {
            DoorDevice door = (DoorDevice) DeviceManager.instance().getDeviceByUID(device.getUid());
            if (door != null) {
              door.setSubscribe(0);
              DeviceManager.instance().updateDevice(door);
            }
          }
          int deviceId = DBHelper.instance().getSequence("devices");
          if (deviceId != -1) {
            ChannelManager.instance().insertChannelsByDid(deviceId, device.getChannelCount(),
                    OEMMoudle.instance().getDefaultChnName());
            if (device.isSupportPreview()) {
              device.setId(deviceId);
              ChannelManager.instance().insertZeroChannel(device, device.getChannelCount());
            }
            ChannelManager.instance().updateChannelsStreamType(deviceId, device.getPreviewType());
            firstList.add(deviceId);
          }
        } else {
          failedList.add(device.getId());
        }
      }
      // Unlike importDevices, success adds no 100 or 99 key, so callers see only keys 0 and -1.
      return resultMap;
    } catch (Exception e) {
      e.printStackTrace();
      resultMap.put(-100, failedList);
      return resultMap;
    }
  }


}
