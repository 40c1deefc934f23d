/*
 * An event object that carries an action string and an optional Bundle, and posts itself to the
 * default greenrobot EventBus. The string constants are the action keys that senders pass to the
 * constructors. Receivers read the payload through getBundle.
 */
package app.event;

import android.os.Bundle;

import com.mm.android.care.common.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class ActionEvent extends BaseEvent {
  /**
   * Null when the event is built with the action-only constructor.
   */
  private Bundle bundle;
  /**
   * Each key's value is the constant's own name in lower case, so keys stay distinct as long as
   * the names do; the fields are not final.
   */
  public static String CHANGE_TO_ARC_AIR_FLY = "change_to_arc_air_fly";
  public static String CHANGE_TO_ADD_SWITCH_FINISH = "change_to_add_switch_finish";
  public static String CHANGE_TO_ADD_FINISH = "change_to_add_finish";
  public static String CHANGE_TO_RESTART_ACTION = "change_to_restart_action";
  public static String CHANGE_TO_RESTART_V2_ACTION = "change_to_restart_v2_action";
  public static String SHORT_SOFT_AP_SUCCESS = "short_soft_ap_success";
  public static String CHANGE_TO_WIRELESS_ACTION = "change_to_wireless_action";
  public static String CHANGE_TO_WIRED_ACTION = "change_to_wired_action";
  public static String CHANGE_TO_AP_ACTION = "change_to_ap_action";
  public static String SOFTAP_STEP2_ERROR_TRY_AGAIN = "softap_step2_error_try_again";
  public static String DEVICE_ADD_MODE_ACTION = "device_add_mode_action";
  public static String CHANGE_TO_ARC_NET = "change_to_arc_net";
  public static String SMARTCONFIG_STEP2_BACK = "smartconfig_step2_back";
  public static String DEVICE_DETAIL_BACK = "device_detail_back";
  public static String ABOUT_DS_BACK = "about_ds_back";
  public static String ADD_AREA_ROOM_ACTION = "add_area_room_action";
  public static String DELETE_AREA_ROOM_ACTION = "delete_area_room_action";
  public static String SELECT_CONFIRM_AREA_ROOM_ACTION = "select_confirm_area_room_action";
  public static String DETECTOR_STEP3_UNPAIR_BACK = "detector_step3_unpair_back";
  public static String DETECTOR_STEP4_PAIRING_BACK = "detector_step4_pairing_back";
  public static String DETECTOR_STEP5_SUCCESS_BACK = "detector_step5_success_back";
  public static String DETECTOR_STEP5_FAILED_BACK = "detector_step5_failed_back";
  public static String DEVICE_GUIDE_BACK = "device_guide_back";
  public static String GO_TO_WIRED_ACTION = "go_to_wired_action";
  public static String GO_TO_WIRELESS_ACTION = "go_to_wireless_action";
  public static String GO_TO_AP_ACTION = "go_to_ap_action";
  public static String EXIT_ADD_DEVICE_ACTION = "exit_add_device_action";
  public static String FINISH_AND_TO_SCAN = "finish_and_to_scan";

  /**
   * This creates an event with no payload, so getBundle returns null.
   */
  public ActionEvent(String action){
    super(action);
  }

  public ActionEvent(String action, Bundle bundle){
    super(action);
    this.bundle = bundle;
  }

  public Bundle getBundle() {
    return bundle;
  }

  /**
   * Delivers this event to every subscriber registered for it on the default EventBus, each on the
   * thread its subscription asks for.
   */
  public void notifyEvent() {
    EventBus.getDefault().post(this);
  }

}
