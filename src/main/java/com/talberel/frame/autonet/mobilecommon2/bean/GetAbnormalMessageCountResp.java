/*
 * Holds the result of a request for abnormal-message counts: a code, error text and success flag
 * wrapping a nested DataBean of per-category fixed and unfixed counts. Both classes are
 * Serializable holders. Their public fields can be set through the full constructor, the setters
 * or direct assignment, and nothing validates or derives them. Each toString renders brace-wrapped
 * key:value text, and the outer one embeds the DataBean's rendering.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The androidx Keep annotation tells Android code-shrinking tools to keep this class rather than
 * remove or rename it.
 */
@Keep
public class GetAbnormalMessageCountResp implements Serializable {

  /**
   * The code string is stored as given, and nothing here compares it with success, so the two can
   * disagree.
   */
  public String  code;
  /**
   * This field may be null. toString then prints data:null instead of failing.
   */
  public DataBean data;
  public String  errMsg;
  public boolean success;

  public GetAbnormalMessageCountResp(String code, DataBean data, String errMsg, boolean success) {
    this.code = code;
    this.data = data;
    this.errMsg = errMsg;
    this.success = success;
  }

  /**
   * Leaves every field at its Java default: null for the strings and data, and false for success.
   */
  public GetAbnormalMessageCountResp() {}

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public String getErrMsg() {
    return errMsg;
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }

  public boolean getSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  @Override
  public String toString() {
    // Example: code "0" with null data and errMsg and success true renders as
    // {code:0,data:null,errMsg:null,success:true}. Strings are neither quoted nor escaped.
    return "{" +
            "code:" + code +
            ",data:" + data +
            ",errMsg:" + errMsg +
            ",success:" + success +
            "}";
  }

  //region DataBean

  public static class DataBean implements Serializable {
    /**
     * Each category keeps a fixed and an unfixed count as a plain int that defaults to 0.
     */
    public int cameraFixed;
    public int cameraUnfixed;
    public int videoFixed;
    public int videoUnfixed;
    /**
     * The totals are stored independently, and nothing here sums the camera, video, alarm and
     * network counts into them.
     */
    public int totalFixed;
    public int totalUnfixed;
    public int alarmFixed;
    public int alarmUnfixed;
    public int networkFixed;
    public int networkUnfixed;
    /**
     * This count has no check relating it to totalUnfixed.
     */
    public int allSiteTotalUnfixed;

    /**
     * The eleven ints are positional and follow the field order above, so swapping two of them
     * still compiles.
     */
    public DataBean(int cameraFixed, int cameraUnfixed, int videoFixed, int videoUnfixed, int totalFixed, int totalUnfixed, int alarmFixed, int alarmUnfixed, int networkFixed, int networkUnfixed, int allSiteTotalUnfixed) {
      this.cameraFixed = cameraFixed;
      this.cameraUnfixed = cameraUnfixed;
      this.videoFixed = videoFixed;
      this.videoUnfixed = videoUnfixed;
      this.totalFixed = totalFixed;
      this.totalUnfixed = totalUnfixed;
      this.alarmFixed = alarmFixed;
      this.alarmUnfixed = alarmUnfixed;
      this.networkFixed = networkFixed;
      this.networkUnfixed = networkUnfixed;
      this.allSiteTotalUnfixed = allSiteTotalUnfixed;
    }

    public DataBean() {}

    public int getCameraFixed() {
      return cameraFixed;
    }

    public void setCameraFixed(int cameraFixed) {
      this.cameraFixed = cameraFixed;
    }

    public int getCameraUnfixed() {
      return cameraUnfixed;
    }

    public void setCameraUnfixed(int cameraUnfixed) {
      this.cameraUnfixed = cameraUnfixed;
    }

    public int getVideoFixed() {
      return videoFixed;
    }

    public void setVideoFixed(int videoFixed) {
      this.videoFixed = videoFixed;
    }

    public int getVideoUnfixed() {
      return videoUnfixed;
    }

    public void setVideoUnfixed(int videoUnfixed) {
      this.videoUnfixed = videoUnfixed;
    }

    public int getTotalFixed() {
      return totalFixed;
    }

    public void setTotalFixed(int totalFixed) {
      this.totalFixed = totalFixed;
    }

    public int getTotalUnfixed() {
      return totalUnfixed;
    }

    public void setTotalUnfixed(int totalUnfixed) {
      this.totalUnfixed = totalUnfixed;
    }

    public int getAlarmFixed() {
      return alarmFixed;
    }

    public void setAlarmFixed(int alarmFixed) {
      this.alarmFixed = alarmFixed;
    }

    public int getAlarmUnfixed() {
      return alarmUnfixed;
    }

    public void setAlarmUnfixed(int alarmUnfixed) {
      this.alarmUnfixed = alarmUnfixed;
    }

    public int getNetworkFixed() {
      return networkFixed;
    }

    public void setNetworkFixed(int networkFixed) {
      this.networkFixed = networkFixed;
    }

    public int getNetworkUnfixed() {
      return networkUnfixed;
    }

    public void setNetworkUnfixed(int networkUnfixed) {
      this.networkUnfixed = networkUnfixed;
    }

    public int getAllSiteTotalUnfixed() {
      return allSiteTotalUnfixed;
    }

    public void setAllSiteTotalUnfixed(int allSiteTotalUnfixed) {
      this.allSiteTotalUnfixed = allSiteTotalUnfixed;
    }

    @Override
    public String toString() {
      // Lists all eleven counts in field order, for example {cameraFixed:0,cameraUnfixed:2,...},
      // which the outer toString embeds after data:.
      return "{" +
              "cameraFixed:" + cameraFixed +
              ",cameraUnfixed:" + cameraUnfixed +
              ",videoFixed:" + videoFixed +
              ",videoUnfixed:" + videoUnfixed +
              ",totalFixed:" + totalFixed +
              ",totalUnfixed:" + totalUnfixed +
              ",alarmFixed:" + alarmFixed +
              ",alarmUnfixed:" + alarmUnfixed +
              ",networkFixed:" + networkFixed +
              ",networkUnfixed:" + networkUnfixed +
              ",allSiteTotalUnfixed:" + allSiteTotalUnfixed +
              "}";
    }
  }

  //endregion DataBean //

}
