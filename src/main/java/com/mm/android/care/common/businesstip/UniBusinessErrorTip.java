/*
 * Maps numeric business error codes from a server or device response to localized tip strings for
 * the UI. The single switch in getErrorTipInt is the core: it turns a code into a string resource
 * id. Each public getErrorTip overload first returns an empty string when the Context is missing,
 * then resolves that id and formats it with Context.getString. The overloads differ only in where
 * the code comes from and which extra text is fed into the resource as a format argument. The
 * class holds no state, so its methods can be called in any order from any caller that has a
 * Context.
 */
package com.mm.android.care.common.businesstip;

import android.content.Context;

import com.mm.android.care.common.R;
import com.mm.android.care.common.exception.BusinessException;

/**
 * Stateless static helper: nothing here is cached, so every call resolves the resource id and the
 * text again from the Context it is given.
 */
public class UniBusinessErrorTip {

    /**
     * Resolves the code to a resource id through getErrorTipInt, passing the optional fallback ids
     * through unchanged, and loads the text with no format arguments. For example, getErrorTip(3,
     * ctx) yields the text of user_login_token_invalid.
     */
    public static String getErrorTip(int errorCode, Context context, int... defaultTipId) {
        // A null Context yields an empty string instead of an exception, so callers can show the
        // result without a null check; callers cannot tell this case apart from a resource whose
        // text is empty.
        if(context == null) {
            return "";
        }
        // The id from getErrorTipInt is always a resource id from the switch or from the caller,
        // so getString only throws if a caller passes a fallback id that does not exist.
        return context.getString(getErrorTipInt(errorCode, defaultTipId));
    }

    /**
     * Pure lookup from error code to string resource id, with no Context needed, so it can be used
     * where only an id is wanted. Listed codes return a fixed id whatever defaultTipId holds.
     * Codes not listed return the first fallback id if one was given, else
     * mobile_native_unknown_error. For example, getErrorTipInt(2015) and getErrorTipInt(20236)
     * both give mobile_common_bec_common_account_error, while getErrorTipInt(10, R.string.confirm)
     * gives confirm because 10 has no case.
     */
    public static int getErrorTipInt(int errorCode, int... defaultTipId) {
        // Several codes share one string through fall-through case labels, and some codes in
        // different ranges return the same id; changing one string here changes the tip for every
        // code that maps to it.
        switch (errorCode) {
            // Code 0 maps to the confirm text rather than to an error tip.
            case 0:
                return R.string.confirm;
            // Codes 1 and 2 share the same connect-failed tip.
            case 1:
            case 2:
                return R.string.device_add_scan_connect_failed;
            case 3:
                return R.string.user_login_token_invalid;
            case 4:
                return R.string.mobile_common_bec_common_forbidden;
            // Codes 5, 8 and 9 share the generic common tip, which case 2028 also returns.
            case 5:
            case 8:
            case 9:
                return R.string.mobile_common_bec_common_tip;
            case 6:
                return R.string.mobile_common_bec_common_precondition_failed;
            case 7:
                return R.string.mobile_common_bec_operate_fail;
            case 11:
                return R.string.mobile_common_bec_common_timeout;
            case 12:
                return R.string.networkErrorAndCheck;
            case 13:
                return R.string.mobile_common_bec_common_auth_expire;
            case 14:
                return R.string.mobile_flutter_DC10020112_more;
            case 15:
                return R.string.mobile_flutter_device_error_dc10020999;
            case 16:
                return R.string.mobile_native_service_not_response;
            // Code 18 is mapped explicitly to the same id the default branch uses, so unlike an
            // unlisted code it ignores any fallback id the caller passes: getErrorTipInt(18,
            // R.string.confirm) still returns mobile_native_unknown_error.
            case 18:
                return R.string.mobile_native_unknown_error;
            // Codes from 2001 to 2031 return account, login and verification-code tips; some of
            // them reuse ids that codes in the 23000 range return again further down.
            case 2001:
                return R.string.mobile_common_bec_user_name_exist;
            case 2002:
                return R.string.mobile_common_bec_user_phone_exist;
            case 2003:
                return R.string.mobile_common_bec_user_valid_error;
            case 2004:
                return R.string.error_15005_verify_code_send_failed;
            case 2005:
                return R.string.mobile_common_bec_user_save_icon_failed;
            case 2006:
                return R.string.Error_ThirdAccountCheckFail;
            case 2007:
                return R.string.error_12309_third_account_is_binded;
            case 2008:
                return R.string.mobile_common_bec_user_freeze;
            case 2009:
                return R.string.Error_ThirdAccountUnbind;
            case 2010:
                return R.string.common_tool_please_input_pwd_error_tip;
            case 2011:
                return R.string.mobile_common_bec_user_get_valid_code_too_many;
            case 2015:
            // 20233 and 20236, from a different range, fall through to the same account-error tip
            // as 2015.
            case 20233:
            case 20236:
                return R.string.mobile_common_bec_common_account_error;
            case 2018:
                return R.string.mobile_common_bec_user_get_user_not_exist;
            case 2019:
                return R.string.mobile_flutter_validcode_num_outLimited;
            case 2020:
                return R.string.mobile_common_bec_dev_manager_cam_wifi_null;
            case 2021:
                return R.string.mobile_common_bec_user_invalid_account;
            case 2022:
            case 2025:
                return R.string.Register_validcode_invalid;
            case 2023:
                return R.string.error_12310_third_unbind_not_pair;
            case 2024:
                return R.string.mobile_common_bec_user_valid_is_limit;
            case 2027:
                return R.string.mobile_common_bec_user_single_sign_error;
            // 2028 returns the same generic tip as codes 5, 8 and 9, but through a separate case.
            case 2028:
                return R.string.mobile_common_bec_common_tip;
            case 2029:
                return R.string.mobile_common_bec_request_frequency_limit_of_ip;
            case 2030:
                return R.string.mobile_common_bec_request_frequency_limit_of_user;
            case 2031:
                return R.string.common_msg_user_not_exist;
            // Codes from 3001 to 3071 mostly return device, sharing, cloud storage and report
            // tips.
            case 3001:
                return R.string.common_tool_device_unregister_pass_tip;
            case 3002:
                return R.string.mobile_common_bec_device_regcode_error;
            case 3003:
                return R.string.mobile_common_bec_device_add_by_yourself;
            case 3004:
                return R.string.mobile_common_bec_device_project_not_match;
            case 3005:
                return R.string.web_cos_errorcode_DV1011;
            case 3006:
                return R.string.mobile_common_bec_device_add_by_other;
            case 3007:
                return R.string.mobile_common_bec_device_share_info_error;
            case 3008:
                return R.string.mobile_common_bec_device_update_channel_fail;
            case 3009:
                return R.string.break_msg_device_offline;
            case 3012:
                return R.string.mobile_common_bec_user_get_user_not_lorreno_user;
            case 3013:
                return R.string.mobile_common_bec_media_play_cloud_build_not_complete;
            case 3014:
                return R.string.mobile_common_bec_media_play_camera_version_not_support;
            case 3015:
                return R.string.mobile_common_bec_live_share_update_end_time_failed;
            case 3016:
                return R.string.web_cos_errorcode_DC10020530;
            case 3017:
                return R.string.mobile_common_bec_device_share_more_than_limit;
            case 3018:
                return R.string.mobile_common_bec_add_device_valid_error;
            case 3019:
                return R.string.mobile_common_bec_add_bind_device_error_tip;
            case 3020:
                return R.string.mobile_common_bec_device_cloud_storage_card_not_exist;
            case 3021:
                return R.string.mobile_common_bec_device_cloud_storage_card_charge_already;
            case 3022:
                return R.string.mobile_common_bec_device_cloud_storage_card_expired;
            case 3023:
                return R.string.mobile_common_bec_device_upgrade_address_error;
            case 3024:
                return R.string.mobile_common_bec_device_upgrade_not;
            case 3025:
                return R.string.mobile_common_bec_ap_linkage_limit;
            case 3026:
                return R.string.Error_DeviceLinkPartReachLimit;
            case 3027:
                return R.string.mobile_common_bec_live_share_expire_time_invalid;
            case 3028:
                return R.string.mobile_common_bec_device_no_link;
            case 3029:
                return R.string.mobile_common_bec_cloud_storage_no_default;
            case 3033:
                return R.string.mobile_common_bec_device_unlock_no_more;
            case 3034:
                return R.string.mobile_common_bec_dev_manager_snapkey_no_more;
            case 3035:
                return R.string.mobile_common_bec_dev_manager_snapkey_times_over_limit;
            case 3037:
                return R.string.mobile_common_bec_report_for_bind_device_not_delete;
            case 3038:
                return R.string.mobile_common_bec_report_rename_not_duplicate;
            case 3039:
                return R.string.mobile_common_bec_report_third_pay_type_not_support;
            case 3040:
                return R.string.mobile_common_bec_report_strategy_not_duplicate_get;
            case 3041:
                return R.string.mobile_common_bec_report_strategy_not_exist;
            case 3042:
                return R.string.mobile_common_bec_report_not_match;
            case 3043:
                return R.string.mobile_common_bec_report_for_open_strategy_not_delete;
            case 3044:
                return R.string.mobile_common_bec_report_name_not_match;
            case 3045:
                return R.string.mobile_common_bec_report_not_exist;
            case 3046:
                return R.string.mobile_common_bec_report_device_unbind_table;
            case 3048:
                return R.string.login_user_locked;
            case 3060:
                return R.string.mobile_common_bec_device_ring_is_usering;
            case 3061:
            case 3066:
            // 23006 falls through to the same password-error tip as 3061 and 3066.
            case 23006:
                return R.string.mobile_common_bec_account_password_error;
            case 3065:
                return R.string.web_cos_errorcode_DV1014;
            case 3067:
                return R.string.mobile_native_device_error_dc10020930;
            case 3068:
                return R.string.Service_Error_DC10020931;
            case 3071:
                return R.string.text_device_vto_pwd_error;
            case 4001:
                return R.string.mobile_common_bec_message_page_size_too_big;
            case 4003:
                return R.string.message_message_nomoremsg;
            case 5001:
                return R.string.mobile_common_bec_record_cloud_storage_not_found;
            case 5003:
                return R.string.mobile_common_bec_record_share_limit;
            case 8003:
                return R.string.mobile_common_bec_ap_device_offline;
            case 9001:
                return R.string.mobile_common_bec_friend_no_found;
            case 9004:
                return R.string.mobile_common_bec_friend_save_friend_failed;
            case 9005:
            case 9009:
                return R.string.mobile_common_bec_friend_already_added;
            case 9008:
                return R.string.mobile_common_bec_friend_add_not_exists;
            case 9010:
                return R.string.mobile_common_bec_friend_add_invalidate_refuse;
            case 10001:
                return R.string.mobile_common_bec_discovery_live_activity_un_init_error;
            case 10002:
                return R.string.mobile_common_bec_discovery_live_activity_not_exist;
            case 10003:
                return R.string.mobile_common_bec_discovery_live_activity_no_more;
            case 10004:
                return R.string.mobile_common_bec_discovery_live_detail_comment_not_comment_info;
            case 10005:
                return R.string.mobile_common_bec_discovery_live_detail_comment_no_more;
            case 10006:
                return R.string.mobile_common_bec_discovery_live_activity_source_not_exist;
            case 12001:
                return R.string.mobile_common_bec_request_params_format_error;
            case 12002:
                return R.string.mobile_common_bec_request_method_not_support_error;
            case 12003:
            case 12005:
                return R.string.web_cos_errorcode_DC10030102;
            case 12006:
                return R.string.mobile_common_bec_device_not_bind_or_channel_not_exist;
            case 14200:
                return R.string.mobile_common_bec_live_share_exist;
            case 14300:
                return R.string.web_cos_errorcode_DV1047;
            case 14600:
                return R.string.mobile_common_bec_add_family_face_limit;
            case 14700:
                return R.string.mobile_common_bec_no_such_medium_error;
            case 20001:
                return R.string.request_holding_code_error;
            case 20002:
                return R.string.request_holding_code_rep_error;
            case 20003:
                return R.string.request_pwd_error;
            case 20004:
            case 20218:
                return R.string.mobile_flutter_device_error_dc10050123;
            case 20005:
            case 20203:
            case 20232:
                return R.string.request_card_error;
            case 20006:
                return R.string.request_card_number_error;
            // 20007 returns the same operate-fail tip as code 7.
            case 20007:
                return R.string.mobile_common_bec_operate_fail;
            case 20008:
                return R.string.play_module_delete_failed;
            case 20009:
            case 20242:
                return R.string.request_user_group_error;
            case 20010:
                return R.string.request_user_number_error;
            case 20011:
            case 20235:
            case 23026:
            case 23027:
                return R.string.common_msg_user_not_exist;
            case 20012:
            case 20237:
                return R.string.request_user_limit_error;
            case 20013:
                return R.string.request_user_username_error;
            case 20014:
            case 20238:
                return R.string.request_user_type_error;
            case 20015:
                return R.string.request_pwd_valid_error;
            // 20016 returns the same forbidden tip as code 4.
            case 20016:
                return R.string.mobile_common_bec_common_forbidden;
            case 20017:
                return R.string.request_config_not_modify_error;
            case 20018:
                return R.string.request_add_card_error;
            case 20019:
                return R.string.defence_not_setting;
            case 20020:
            case 20239:
                return R.string.mobile_native_device_error_dc10020438;
            case 20021:
            case 20240:
                return R.string.request_modify_admin_user_limit;
            case 20022:
                return R.string.request_modify_defence_error;
            case 20036:
                return R.string.dc10020236_mobile_native_arc_room_name_existed;
            case 20038:
                return R.string.mobile_native_device_error_dc10020333;
            case 20074:
            case 20075:
            case 20204:
                return R.string.mobile_flutter_DC10020194;
            // Six consecutive codes, 20112 to 20117, share one tip, and code 14 also returns it.
            case 20112:
            case 20113:
            case 20114:
            case 20115:
            case 20116:
            case 20117:
                return R.string.mobile_flutter_DC10020112_more;
            case 20118:
                return R.string.mobile_flutter_DC10020275;
            case 20119:
                return R.string.part_exit;
            case 20201:
                return R.string.name_setting_error;
            case 20202:
                return R.string.mobile_native_device_error_dc10020414;
            case 20205:
                return R.string.web_cos_errorcode_DC10020442;
            case 20207:
            case 20208:
            case 20209:
                return R.string.Service_Error_DC10020506;
            case 20210:
                return R.string.web_cos_errorcode_DC10020104;
            case 20211:
            case 20329:
            case 20334:
                return R.string.web_cos_errorcode_DC10020329;
            case 20212:
                return R.string.hijacking_code_password_cannot_same;
            case 20213:
                return R.string.web_cos_errorcode_DC10020430;
            case 20214:
                return R.string.web_cos_errorcode_DC10020432;
            case 20215:
                return R.string.mobile_native_device_error_dc10020509;
            case 20216:
                return R.string.web_cos_errorcode_DC10020504;
            case 20217:
                return R.string.web_cos_errorcode_DC10020502;
            case 20219:
            case 20281:
                return R.string.collection_length_limit_tip;
            case 20220:
                return R.string.web_cos_errorcode_DC10020428;
            case 20221:
                return R.string.web_cos_errorcode_DC10020445;
            case 20222:
                return R.string.web_cos_errorcode_DC10020443;
            case 20223:
            // Seven codes, 20223 and 20245 to 20250, fall through to one shared tip.
            case 20245:
            case 20246:
            case 20247:
            case 20248:
            case 20249:
            case 20250:
                return R.string.web_cos_errorcode_DC10020411;
            case 20224:
                return R.string.web_cos_errorcode_DC10020429;
            case 20225:
                return R.string.web_cos_errorcode_DC10020426;
            case 20226:
                return R.string.web_cos_errorcode_DC10020422;
            case 20227:
                return R.string.mobile_native_device_error_dc10020421;
            case 20228:
            // 70001 sits outside the 20000 range but shares the tip of 20228.
            case 70001:
                return R.string.web_cos_gateway_tip_xii;
            case 20229:
                return R.string.web_cos_alarmNotWatch_msg;
            case 20230:
                return R.string.mobile_native_device_error_dc10020419;
            case 20231:
                return R.string.mobile_native_device_error_dc10020420;
            case 20234:
                return R.string.mobile_native_dc10020431;
            case 20241:
                return R.string.preview_snapshot_failed;
            case 20243:
                return R.string.Service_Error_DC10020510;
            case 20244:
                return R.string.web_cos_errorcode_DC10020511;
            case 20251:
                return R.string.mobile_flutter_DC10110104;
            case 20252:
                return R.string.mobile_flutter_error_dc10020259;
            case 20265:
                return R.string.Alarm_Linkage_Intercom_Unsupport;
            case 20268:
                return R.string.mobile_native_error_dc10020268;
            case 20279:
            case 20280:
                return R.string.mobile_native_this_scenario_already_exists_do_not_create_again;
            case 20282:
                return R.string.mobile_flutter_error_dc10020020;
            case 20283:
                return R.string.mobile_flutter_error_dc10020021;
            case 20284:
                return R.string.ServiceCode_DC10080104;
            case 20285:
                return R.string.ServiceCode_DC10080105;
            case 20286:
                return R.string.ServiceCode_DC10080106;
            case 20287:
                return R.string.ServiceCode_DC10080107;
            case 20294:
                return R.string.web_cos_configuration_error;
            case 20330:
                return R.string.gateway_ap_mode_error_tip;
            case 20337:
                return R.string.ServiceCode_2281702420;
            case 20338:
                return R.string.Service_Error_DC10020338;
            case 20339:
                return R.string.Service_Error_DC10020339;
            case 20340:
                return R.string.ErrorCode_PeripheralNumberExceed;
            case 20341:
                return R.string.ErrorCode_PeripherAlalreadyExists;
            case 20342:
                return R.string.Service_Error_DC10020342;
            case 20343:
                return R.string.ErrorCode_DC10020343;
            case 20345:
                return R.string.add_device_in_self;
            case 20364:
                return R.string.Alarm_Frequency_Band_Unmatch;
            case 21010:
                return R.string.ServiceCode_DC10021010;
            case 21011:
                return R.string.ServiceCode_DC10021011;
            case 21014:
                return R.string.ServiceCode_DC10021014;
            case 21015:
                return R.string.ServiceCode_DC10021015;
            case 21016:
                return R.string.web_cos_accessoryCaps_disabled;
            // 22004 returns the same freeze tip as 2008.
            case 22004:
                return R.string.mobile_common_bec_user_freeze;
            case 22005:
                return R.string.share_repeat;
            case 23002:
            case 23003:
                return R.string.mobile_common_bec_account_email_exist;
            case 23004:
                return R.string.mobile_common_bec_account_phone_error;
            case 23005:
                return R.string.mobile_common_bec_account_email_error;
            case 23007:
                return R.string.mobile_common_bec_account_phone_bind;
            case 23008:
                return R.string.mobile_common_bec_account_email_bind;
            case 23009:
            case 23010:
            case 23011:
            case 23017:
                return R.string.mobile_common_bec_ua_error;
            case 23012:
                return R.string.mobile_common_bec_third_not_bind_account;
            case 23013:
            case 23014:
                return R.string.mobile_common_bec_third_email_bind;
            case 23015:
                return R.string.mobile_common_bec_third_phone_exist;
            case 23016:
                return R.string.mobile_common_bec_third_email_exist;
            // Codes 23018 to 23025 each return the same id as a 2000-range code: 2007, 2023, 2003,
            // 2025, 2024, 2011, 2004 and 2019 in that order.
            case 23018:
                return R.string.error_12309_third_account_is_binded;
            case 23019:
                return R.string.error_12310_third_unbind_not_pair;
            case 23020:
                return R.string.mobile_common_bec_user_valid_error;
            case 23021:
                return R.string.Register_validcode_invalid;
            case 23022:
                return R.string.mobile_common_bec_user_valid_is_limit;
            case 23023:
                return R.string.mobile_common_bec_user_get_valid_code_too_many;
            case 23024:
                return R.string.error_15005_verify_code_send_failed;
            case 23025:
                return R.string.mobile_flutter_validcode_num_outLimited;
            case 23028:
                return R.string.mobile_common_bec_account_single_account;
            case 23032:
                return R.string.no_visit_permission;
            case 23033:
                return R.string.mobile_common_bec_device_appeal_repeat_commit;
            case 23036:
                return R.string.mobile_common_share_result_failed_vdp_shared;
            case 23037:
                return R.string.mobile_common_bec_device_share_info_error;
            case 70101:
                return R.string.mobile_native_service_package_expire;
            case 90041:
                return R.string.collection_point_same_tip;
            case 90076:
                return R.string.collection_limit_outside_string;
            case 90078:
                return R.string.collection_not_exist_tip;
            // 100001 is the largest listed code. Any value above it, and any negative value, goes
            // to the default branch.
            case 100001:
                return R.string.error_10006_global_user_lock_request_frequently;
            // Only defaultTipId[0] is used: getErrorTipInt(10, R.string.confirm,
            // R.string.part_exit) returns confirm and ignores the second id. An empty varargs call
            // gives a zero-length array, and an explicit (int[]) null is also handled; both return
            // mobile_native_unknown_error.
            default:
                // Unmapped codes use the caller's fallback tip, if one was given
                return defaultTipId != null && defaultTipId.length > 0 ? defaultTipId[0] : R.string.mobile_native_unknown_error;
        }
    }

    /**
     * Overload for tips that take a parameter. errorParam is the format argument of the resolved
     * string. No fallback ids can be given here, so an unlisted code always resolves to
     * mobile_native_unknown_error. The order of Context and errorCode is swapped compared with the
     * first overload, which is what tells the two apart at the call site.
     */
    public static String getErrorTip(Context context, int errorCode, String errorParam) {
        // Same null-Context rule as the other overloads: an empty string and no exception.
        if(context == null) {
            return "";
        }
        // errorParam is passed as a format argument. For a resource with no placeholder, Java
        // formatting ignores the extra argument, so the plain text comes back unchanged.
        String retotr = context.getString(getErrorTipInt(errorCode), errorParam);
        // Removes one trailing colon, so text such as "Failed:" becomes "Failed". Only a single
        // character is removed, so "Failed::" becomes "Failed:". Other trailing punctuation or
        // spaces are kept.
        if (retotr.endsWith(":")) {
            retotr = retotr.substring(0, retotr.length() - 1);
        }
        return retotr;
    }

    /**
     * Overload that takes the code and the description from a BusinessException. The description
     * is the format argument of the resolved string, and the optional fallback ids apply to
     * unlisted codes just as in getErrorTipInt. Unlike the errorParam overload, no trailing colon
     * is removed here.
     */
    public static String getErrorTip(BusinessException be, Context context, int... defaultTipId) {
        // Both guards return an empty string. A missing Context and a missing exception therefore
        // look the same to the caller.
        if(context == null) {
            return "";
        }
        if(be == null) {
            return "";
        }
        int errorCode = be.errorCode;
        // Code 23001 has no case in getErrorTipInt. Instead of taking the fallback, it returns the
        // exception's own description unchanged, with no resource lookup, so the Context is not
        // used for this code.
        if (errorCode == 23001) {
            return be.errorDescription;
        }
        // The description fills any placeholder in the resolved tip. For a tip without a
        // placeholder it is ignored, and only the localized text is shown.
        return context.getString(getErrorTipInt(errorCode, defaultTipId), be.errorDescription);
    }
}
