package com.android.dahua.dhplaycomponent;

/**
 * IUserNoteListener
 */
public class IUserNoteListener {

  /**
   * onRecordStart
   *
   * @param handle
   */
  public void onRecordStart(int handle) {

  }

  /**
   * onRecordStop
   *
   * @param handle
   */
  public void onRecordStop(int handle) {

  }

  /**
   * onRecordStop
   *
   * @param handle
   */
  public void onRecordStop(int handle, int errcode) {

  }

  /**
   * onSoundOpen
   *
   * @param handle
   */
  public void onSoundOpen(int handle) {

  }

  /**
   * onSoundClose
   *
   * @param handle
   */
  public void onSoundClose(int handle) {

  }

  /**
   * onTalkStart
   *
   * @param handle
   */
  public void onTalkStart(int handle) {

  }

  /**
   * onTalkStop
   *
   * @param handle
   */
  public void onTalkStop(int handle) {

  }

}
