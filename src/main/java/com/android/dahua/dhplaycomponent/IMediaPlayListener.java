package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.IMediaPlayListenerInnerExt;

/**
 * No-op base for every player callback, so a subclass overrides only what it needs. Most events
 * come in a handle-only form and a per-window form; both are empty here, so override the form the
 * caller actually raises.
 */
public class IMediaPlayListener implements IMediaPlayListenerInnerExt {

  /**
   * OnPlaybackFileChanged
   *
   * @param handle   PlayhHandle
   * @param name     change filename
   */
  @Override
  public void onPlaybackFileChanged(int handle, String name) {
  }


  /**
   * Kept for the misspelled callback; MediaPlayListenerCompat still forwards it, so existing
   * overrides keep being called.
   */
  @Override
  @Deprecated
  public void onPlayeStatusCallback(int handle, PlayStatusType type, int status) {
  }

  /**
   * OnFileTime
   *
   * @param handle   PlayhHandle
   * @param nMax     totalTime
   * @param nCurrent currentTime
   */
  @Override
  public void onFileTime(int handle, long nMax, long nCurrent) {
  }

  /**
   * OnStreamUrl
   *
   * @param handle  PlayhHandle
   * @param url     streamUrl
   * @param errcode error code
   */
  @Override
  public void onStreamUrl(int handle, String url, int errcode) {

  }

  /**
   * onPlayTime
   *
   * @param handle    PlayhHandle
   * @param timeStamp oldTimeStamp
   */
  @Override
  public void onPlayTime(int handle, long timeStamp) {
  }


  /**
   * onProgressStatus
   *
   * @param handle   playHandle
   * @param filename currentfileName
   */
  @Override
  public void onProgressStatus(int handle, String filename) {

  }


  /**
   * onRequest
   *
   * @param handle     playHandle
   * @param Cmd        param extend
   * @param Parametric param extend
   * @return String
   */
  @Override
  public String onRequest(int handle, String Cmd, int Parametric) {
    // The handle-only form returns an empty string by default.
    return "";
  }

  /**
   * onStreamLogInfo
   *
   * @param mHandleID      playHandle
   * @param streamLogInfo  streamLogInfo
   */
  @Override
  public void onStreamLogInfo(int mHandleID, String streamLogInfo) {

  }

  /**
   * onShowBitrate
   *
   * @param mHandleID    playHandle
   * @param currBitRate  playbackBitrate
   */
  @Override
  public void onShowBitrate(int mHandleID, float currBitRate) {

  }

  /**
   * onReceiveData
   *
   * @param handle         playerHandle
   * @param receiveDataLen 接收数据的长度
   */
  @Override
  public void onReceiveData(int handle, int receiveDataLen) {

  }

  /**
   * @param startPts   playbackStartTime
   * @param currentPts current-stamp
   */
  @Override
  public void onPlayerTimeAndStamp(int handle, long startPts, long currentPts) {

  }

  /**
   * OnPlayStopped
   *
   * @param handle  PlayhHandle
   * @param errcode errcode
   */
  @Override
  public void onPlayStopped(int handle, int errcode) {
  }

  /**
   * onResolutionChanged
   */
  @Override
  public void onResolutionChanged(int mHandleID, int nWidth, int nHeight) {

  }

  /**
   * MediaPlayListenerCompat overrides this and forwards it to its registered listeners.
   */
  public void onStreamTypeChange(int splitWinNum, int winIndex, int oldStreamType, int newStreamType, int errCode) {

  }

  @Override
  public void onPlayStatusCallback(int handle, int winIndex, PlayStatusType playStatusType, int status) {

  }

  @Override
  public void onPlayStatusCallback(int handle, int winIndex, PlayStatusType playStatusType, int status, String message) {

  }

  @Override
  public void onPlaybackFileChanged(int handle, int winIndex, String fileName) {

  }

  @Override
  public void onReceiveData(int handle, int winIndex, byte[] bytes, int len) {

  }

  @Override
  public void onFileTime(int handle, int winIndex, long maxTime, long currentTime) {

  }

  @Override
  public void onReceiveData(int handle, int winIndex, int dataLen) {

  }

  @Override
  public void onPlayTime(int handle, int winIndex, long time) {

  }

  @Override
  public void onPlayerTimeAndStamp(int handle, int winIndex, long startPts, long currentPts) {

  }

  @Override
  public void onProgressStatus(int handle, int winIndex, String fileName) {

  }

  @Override
  public String onRequest(int handle, int winIndex, String cmd, int param) {
    // Null here, unlike the empty string of the handle-only form; callers must handle both.
    return null;
  }

  @Override
  public void onStreamUrl(int handle, int winIndex, String url, int errcode) {

  }

  @Override
  public void onStreamLogInfo(int handle, int winIndex, String streamLogInfo) {

  }

  @Override
  public void onShowBitrate(int handle, int winIndex, float bitRate) {

  }

  @Override
  public void onResolutionChanged(int handle, int winIndex, int width, int height) {

  }

  @Override
  public void onPlayStatusCallback(int handle, PlayStatusType playStatusType, int status) {

  }

  @Override
  public void onReceiveData(int handle, byte[] bytes, int len) {

  }
}
