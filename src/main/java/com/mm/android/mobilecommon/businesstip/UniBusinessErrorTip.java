/*
 * Turns server business error codes into localized message text by mapping each code to an Android
 * string resource id. getErrorTip(BusinessException, ...) is the main entry point. It first
 * returns the server's own description for one specific code. It then tries a resource named after
 * the string error code, then a fixed table of string codes, and otherwise falls back to the
 * numeric table in getErrorTipInt. Both tables take an optional default id as the first varargs
 * value. getResId, getResString2 and getTpErrorString find resources by name through reflection on
 * R.string, while getResString asks Resources for them by name.
 */
package com.mm.android.mobilecommon.businesstip;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public class UniBusinessErrorTip {
	
	 /**
	  * Static, so a single map is shared by every caller in the process.
	  */
	 public static Map<String,String> errorCache=new HashMap<>();

	 /**
	  * 根据错误码获取提示文案
	  * @param errorCode
	  * @param context
	  * @param params 参数或默认取值id
	  * @return 提示文案，context 为空时返回空字符串
	  */
	 public static String getErrorTip(int errorCode,Context context,int ... params){
		 // A null context returns an empty string before any resource lookup, so callers can show
		 // the result without a null check.
		 if(context == null){
			 return "";
		 }
		 // The id comes from getErrorTipInt, so for unmapped codes a caller-supplied params[0]
		 // must be a string resource id or getString cannot resolve it.
		 return context.getString(getErrorTipInt(errorCode,params));
	 }
	 
	 public static int getErrorTipInt(int bCode,int ... params){
		 
		 // This is the same id that codes 0x7 and 12001 map to, so when no default is passed those
		 // codes read the same as unknown ones.
		 int defaultResId = R.string.mobile_common_bec_ua_error;
		
		 // Only the first varargs value is used and any others are ignored. An empty or null array
		 // keeps the built-in default.
		 if(params != null && params.length>0){
			 defaultResId = params[0];
		 }
		 // Codes run from small hex values up to eight-digit numbers, and several codes fall
		 // through to one shared message. For example, 0x1, 0x2 and 0xf all return
		 // device_add_scan_connect_failed.
		 switch (bCode) {
			case 0x0:return R.string.mobile_common_bec_common_server_error;
			case 0x6:return R.string.mobile_common_bec_common_precondition_failed;
			case 0x1:case 0x2:case 0xf:return R.string.device_add_scan_connect_failed;
			case 0x3:return R.string.mobile_common_bec_common_auth_error;
			case 0xd:return R.string.mobile_common_bec_common_auth_expire;
			case 0x7:return R.string.mobile_common_bec_ua_error;
			case 0x4:
				return R.string.web_cos_empty_noAuth;
			case 0xc:
				return R.string.networkErrorAndCheck;
			case 0xb:return R.string.mobile_common_bec_common_timeout;
			case 0x5:
			case 0x8:
			case 0x9:
				return R.string.mobile_common_bec_common_tip;
			case 0x10:return R.string.mobile_common_bec_request_date_error;
			case 1610:
				return R.string.web_cos_errorcode_DC10020536;
			case 1611:
				return R.string.send_eamil_upper_limit;
			case 1630:
				return R.string.area_is_max;

			case 2001:return R.string.mobile_common_bec_user_name_exist;
			case 2002:return R.string.mobile_common_bec_user_phone_exist;
			case 2003:return R.string.mobile_common_bec_user_valid_error;
			case 2004:return R.string.error_15005_verify_code_send_failed;
			case 2005:return R.string.mobile_common_bec_user_save_icon_failed;
			case 2006:return R.string.Error_ThirdAccountCheckFail;
			case 2007:return R.string.error_12309_third_account_is_binded;
			case 2008:return R.string.mobile_common_bec_user_freeze;
			case 2009:return R.string.Error_ThirdAccountUnbind;
			case 2010:return R.string.common_tool_please_input_pwd_error_tip;
			case 2011:return R.string.mobile_common_bec_user_get_valid_code_too_many;
			// The three codes 2015, 20013 and 20015 share the generic account error text through
			// fall-through.
			case 2015:
			case 20013:
			case 20015:
				return R.string.mobile_common_bec_common_account_error;
			case 2018:return R.string.mobile_common_bec_user_get_user_not_exist;
			case 2019:return R.string.mobile_flutter_validcode_num_outLimited;
			case 2020:return R.string.mobile_common_bec_dev_manager_cam_wifi_null;
			case 2021:return R.string.mobile_common_bec_user_invalid_account;
			case 2022:
			case 2025: return R.string.Register_validcode_invalid;
			case 2023: return R.string.error_12310_third_unbind_not_pair;
			case 2024: return R.string.mobile_common_bec_user_valid_is_limit;
			case 2027: return R.string.mobile_common_bec_user_single_sign_error;
			case 2028: return R.string.mobile_common_bec_common_tip;
			case 2029: return R.string.mobile_common_bec_request_frequency_limit_of_ip;
			case 2030: return R.string.mobile_common_bec_request_frequency_limit_of_user;
			case 2031: return R.string.common_msg_user_not_exist;

			case 3001: return R.string.common_tool_device_unregister_pass_tip;
			case 3002: return R.string.mobile_common_bec_device_regcode_error;
			case 3003: return R.string.mobile_common_bec_device_add_by_yourself;
			case 3004: return R.string.mobile_common_bec_device_project_not_match;
			case 3005: return R.string.web_cos_errorcode_DV1011;
			case 3006: return R.string.mobile_common_bec_device_add_by_other;
			case 3007: return R.string.mobile_common_bec_device_share_info_error;
			case 3008: return R.string.mobile_common_bec_device_update_channel_fail;
			case 3009: return R.string.mobile_common_bec_device_offline;
			case 3013: return R.string.mobile_common_bec_media_play_cloud_build_not_complete;
			case 3014: return R.string.mobile_common_bec_media_play_camera_version_not_support;
			case 3015: return R.string.mobile_common_bec_live_share_update_end_time_failed;
			// Codes from the 3xxx and 20xxx ranges share one message here, so changing this
			// resource affects all three.
			case 3016:
			case 20023:
			case 20039:
				return R.string.web_cos_errorcode_DC10020530;
			case 3017: return R.string.mobile_common_bec_device_share_more_than_limit;
			case 3018: return R.string.mobile_common_bec_add_device_valid_error;
			case 3019: return R.string.mobile_common_bec_add_bind_device_error_tip;
			case 3020: return R.string.mobile_common_bec_device_cloud_storage_card_not_exist;
			case 3021: return R.string.mobile_common_bec_device_cloud_storage_card_charge_already;
			case 3022: return R.string.mobile_common_bec_device_cloud_storage_card_expired;
			case 3023: return R.string.mobile_common_bec_device_upgrade_address_error;
			case 3024: return R.string.mobile_common_bec_device_upgrade_not;
			case 3025: return R.string.mobile_common_bec_ap_linkage_limit;
			case 3026: return R.string.Error_DeviceLinkPartReachLimit;
			case 3027: return R.string.mobile_common_bec_live_share_expire_time_invalid;
			case 3028: return R.string.mobile_common_bec_device_no_link;
			case 3029: return R.string.mobile_common_bec_cloud_storage_no_default;
			case 3033: return R.string.mobile_common_bec_device_unlock_no_more;
			case 3034: return R.string.mobile_common_bec_dev_manager_snapkey_no_more;
			case 3035: return R.string.mobile_common_bec_dev_manager_snapkey_times_over_limit;
			case 3037: return R.string.mobile_common_bec_report_for_bind_device_not_delete;
			case 3038: return R.string.mobile_common_bec_report_rename_not_duplicate;
			case 3039: return R.string.mobile_common_bec_report_third_pay_type_not_support;
			case 3040: return R.string.mobile_common_bec_report_strategy_not_duplicate_get;
			case 3041: return R.string.mobile_common_bec_report_strategy_not_exist;
			case 3042: return R.string.mobile_common_bec_report_not_match;
			case 3043: return R.string.mobile_common_bec_report_for_open_strategy_not_delete;
			case 3044: return R.string.mobile_common_bec_report_name_not_match;
			case 3045: return R.string.mobile_common_bec_report_not_exist;
			case 3046: return R.string.mobile_common_bec_report_device_unbind_table;
			case 3048: return R.string.login_user_locked;
			case 3060: return R.string.mobile_common_bec_device_ring_is_usering;
			case 3061: return R.string.mobile_common_bec_device_ring_repeat;
			case 3065: return R.string.web_cos_errorcode_DV1014;
			case 3066:
			case 23006:
				return R.string.mobile_common_bec_account_password_error;
			case 3073:
			case 23039:
				return R.string.web_cos_accessoryCaps_disabled;

			case 4001:return R.string.mobile_common_bec_message_page_size_too_big;
			case 4003:return R.string.message_message_nomoremsg;

			case 5001:return R.string.mobile_common_bec_record_cloud_storage_not_found;
			case 5003:return R.string.mobile_common_bec_record_share_limit;

			case 8003:return R.string.mobile_common_bec_ap_device_offline;

			case 9001:return R.string.mobile_common_bec_friend_no_found;
			case 9004:return R.string.mobile_common_bec_friend_save_friend_failed;
			case 9005:case 9009:return R.string.mobile_common_bec_friend_already_added;
			case 9008:return R.string.mobile_common_bec_friend_add_not_exists;
			case 9010:return R.string.mobile_common_bec_friend_add_invalidate_refuse;

			case 10001:return R.string.mobile_common_bec_discovery_live_activity_un_init_error;
			case 10002:return R.string.mobile_common_bec_discovery_live_activity_not_exist;
			case 10003:return R.string.mobile_common_bec_discovery_live_activity_no_more;
			case 10004:return R.string.mobile_common_bec_discovery_live_detail_comment_not_comment_info;
			case 10005:return R.string.mobile_common_bec_discovery_live_detail_comment_no_more;
			case 10006:return R.string.mobile_common_bec_discovery_live_activity_source_not_exist;

			case 12001:return R.string.mobile_common_bec_ua_error;
			case 12002:return R.string.mobile_common_bec_request_method_not_support_error;
			case 12003:
			case 12005:
				return R.string.web_cos_errorcode_DC10030102;
			case 12006:return R.string.mobile_common_bec_device_not_bind_or_channel_not_exist;
			// These four codes, along with 2031 above, all produce the user-not-exist text.
			case 12325:
			case 20011:
			case 23026:
			case 23027:
				return R.string.common_msg_user_not_exist;

			case 14009:return R.string.collection_not_exist_tip;
			case 14200:return R.string.mobile_common_bec_live_share_exist;
			case 14300:return R.string.web_cos_errorcode_DV1047;
			case 14600:return R.string.mobile_common_bec_add_family_face_limit;
			case 14700:return R.string.mobile_common_bec_no_such_medium_error;

			case 20001: return R.string.request_holding_code_error;
			case 20002: return R.string.request_holding_code_rep_error;
			case 20003: return R.string.request_pwd_error;
			case 20004: return R.string.mobile_flutter_device_error_dc10050123;
			case 20005: return R.string.request_card_error;
			case 20006: return R.string.request_card_number_error;
			case 20007: return R.string.mobile_common_bec_operate_fail;
			case 20008: return R.string.play_module_delete_failed;
			case 20009: return R.string.request_user_group_error;
			case 20010: return R.string.request_user_number_error;
			case 20012: return R.string.request_user_limit_error;
			case 20014: return R.string.request_user_type_error;
			case 20016: return R.string.mobile_common_bec_common_forbidden;
			case 20017: return R.string.request_config_not_modify_error;
			case 20018: return R.string.request_add_card_error;
			case 20019: return R.string.defence_not_setting;
			case 20020: return R.string.request_modify_admin_user;
			case 20021: return R.string.request_modify_admin_user_limit;
			case 20022: return R.string.request_modify_defence_error;
			case 20024: return R.string.request_add_scene_number_error;
			case 20025: return R.string.request_add_defence_scene_number_error;
			case 20026: return R.string.request_add_control_scene_number_error;
			case 20027: return R.string.request_control_scene_exit_error;
			case 20028: return R.string.device_name_exist;
			case 20029: return R.string.invalid_param_tip;
			// Fall-through joins 20030, 20031 and 50002 into the name-setting error.
			case 20030:
			case 20031:
			case 50002:
				return R.string.name_setting_error;
			case 20032: return R.string.delete_room_error_tip;
			case 20033: return R.string.scene_time_repeat;
			case 20034: return R.string.hijacking_code_password_cannot_same;
			case 20035: return R.string.gateway_ap_mode_error_tip;
			case 20036: return R.string.arc_length_error;
			case 20037: return R.string.arc_pin_input_error;
			case 20038: return R.string.ip_domian_input_error;
			case 20040: return R.string.gateway_talking_error_toast;
			case 20041: return R.string.gateway_channel_using_toast;
			case 20042: return R.string.web_cos_errorcode_DC10020533;
			case 20043: return R.string.gateway_sia_setting_cannot_same;
			case 20045: return R.string.ErrorCode_PeripheralNumberExceed;
			case 20046: return R.string.ErrorCode_PeripherAlalreadyExists;
			case 20047: return R.string.ErrorCode_DC10020343;

			case 22004:return R.string.mobile_common_bec_user_freeze;
			case 22005:
			case 23037:
				return R.string.Device_Share_Error_Tip_Already_Shared;

			//---23xxx帐号相关
			case 23002:
			case 23003:
				return R.string.mobile_common_bec_account_email_exist;
			case 23004:return R.string.mobile_common_bec_account_phone_error;
			case 23005:return R.string.mobile_common_bec_account_email_error;
			case 23007:return R.string.mobile_common_bec_account_phone_bind;
			case 23008:return R.string.mobile_common_bec_account_email_bind;
			case 23009:
			case 23010:
			case 23011:
			case 23017:
				return R.string.mobile_common_bec_account_save_icon_fail;
			case 23012:return R.string.mobile_common_bec_third_not_bind_account;
			case 23013:
			case 23014:
				return R.string.mobile_common_bec_third_email_bind;
			case 23015:return R.string.mobile_common_bec_third_phone_exist;
			case 23016:return R.string.mobile_common_bec_third_email_exist;
			case 23018:return R.string.error_12309_third_account_is_binded;
			case 23019:return R.string.error_12310_third_unbind_not_pair;
			case 23020:
			// The eight-digit code 50040026 is grouped with 23020 and shares the verification-code
			// error text.
			case 50040026:
				return R.string.mobile_common_bec_user_valid_error;
			case 23021:return R.string.Register_validcode_invalid;
			case 23022:return R.string.mobile_common_bec_user_valid_is_limit;
			case 23023:return R.string.mobile_flutter_code_busy;
			case 23024:return R.string.error_15005_verify_code_send_failed;
			case 23025:return R.string.mobile_flutter_validcode_num_outLimited;
			case 23028:return R.string.mobile_common_bec_account_single_account;
			case 23032:return R.string.no_visit_permission;
			case 23033:return R.string.mobile_common_bec_device_appeal_repeat_commit;
			case 23036:return R.string.mobile_common_share_result_failed_vdp_shared;
			case 23040:return R.string.deposit_account_exists_other_area_tip;
			case 23041:return R.string.share_in_other_area;
			case 23042:return R.string.user_account_cancellation_failed_tip_1;

			case 50001: return R.string.collection_length_limit_tip;
			case 50003: return R.string.Service_Error_DC10020510;
			// Code 70001 and the eight-digit 50040004 share one gateway tip.
			case 70001:
			case 50040004:
				return R.string.web_cos_gateway_tip_xii;
			case 70002: return R.string.arm_again_tip;
			case 100001: return R.string.error_10006_global_user_lock_request_frequently;
			case 10020337: return R.string.device_add_online_no_wifi;
			case 10020338:return R.string.Service_Error_DC10020338;
			case 10020339:return R.string.Service_Error_DC10020339;
			case 10020342:return R.string.Service_Error_DC10020342;
			case 10020345:return R.string.part_exit;
			case 50040005:return R.string.device_check_pic_result_unbind;
			case 50040006:return R.string.device_check_pic_result_bind_self;
			case 50040013:return R.string.web_cos_errorcode_DC10020104;
			case 50040025:return R.string.need_veritycode;
		}
		// Reached only when no case matches. For example, getErrorTipInt(99999, X) returns X, and
		// getErrorTipInt(99999) returns the ua_error id.
		return defaultResId;//给定默认错误提示
	}
	 
	 /**
	  * Maps alphanumeric error codes to string resource ids. Unlike getErrorTipInt, the caller's
	  * default only matters for SN1001, because unknown codes fall through to a fixed id.
	  */
	 public static int getErrorTipString(String errorCodeString,int ... params){
		 int defaultResId = R.string.mobile_common_bec_account_save_icon_fail;
		 if(params != null && params.length>0){
			 defaultResId = params[0];
		 }
		 // errorCodeString must be non-null, since a switch on a null String throws
		 // NullPointerException. getErrorTip only calls this after a non-empty check.
		 switch (errorCodeString) {
			case "OP1001":return R.string.mobile_common_bec_account_save_icon_fail;
			case "OP1009":return R.string.mobile_common_bec_common_forbidden;
			case "SM1001":return R.string.mobile_common_bec_user_valid_error;
			case "SM1002":return R.string.Register_validcode_invalid;
			case "SM1006":return R.string.mobile_common_bec_request_frequency_limit_of_user;
			// Two different server codes lead to the same password-modify error text.
			case "DC20010005":
			case "DC20010065":
				return R.string.common_msg_pwd_modify_pwd_error;
			case "DV1007":
				return R.string.mobile_common_bec_common_device_not_found;
			case "DV1016":
			// DV1016 and DC20010013 both produce the wrong-password login message.
			case "DC20010013":
				return R.string.mobile_native_user_loign_account_wrong_password;
			case "DV1042":
				return R.string.login_user_locked;
			case "SN1001":
				// SN1001 is the only case that returns the caller's default. For example,
				// getErrorTipString("SN1001", X) returns X, while getErrorTipString("ZZ1", X)
				// returns save_icon_fail.
				return defaultResId;
			case "DC20010010":
				return R.string.mobile_native_error_30020010;
			case "DC20010015":
				return R.string.mobile_native_error_30020015;
			case "DC20010016":
				return R.string.mobile_native_error_DC20010016;
			case "DC20010035":
				return R.string.mobile_native_error_30030003;
			case "DC200400012":
				return R.string.mobile_native_error_DC200400012;
		}
		// 未知错误码不使用传入的默认值
		return R.string.mobile_common_bec_account_save_icon_fail;
	}
		 
	/**
	 * Reads the int value of the field named variableName declared in class c, such as an R.string
	 * entry. Any failure, including a missing field or a non-int field, prints the stack trace and
	 * returns -1, which callers treat as "not found".
	 */
	public static int getResId(String variableName, Class<?> c) {
	    try {
	    	Field idField = c.getDeclaredField(variableName);
	        return idField.getInt(idField);
	    } catch (Exception e) {
	        e.printStackTrace();
	        return -1;
	    }
	}
	 
	/**
	 * Builds the resource name mobile_native_error_<errorString> and resolves it through
	 * Resources.getIdentifier in the app's own package. Context must be non-null. A name that does
	 * not exist is not caught here, so the lookup failure reaches the caller.
	 */
	public static String getResString(Context context,String errorString){
		
		// The prefix must match the naming of the per-code string resources, and the error string
		// is appended unchanged.
		String uuidString="mobile_native_error_"+errorString;
		
		String errorTip=context.getString(context.getResources().getIdentifier(uuidString, "string", context.getPackageName()) );
		return errorTip;
	}
	/**
	 * Uses the same naming rule as getResString but resolves through reflection on R.string. A
	 * missing name yields an empty string instead of an exception. For example, "DV1007" looks up
	 * mobile_native_error_DV1007 and returns "" if no such field exists.
	 */
	public static String getResString2(Context context,String errorString){
		String uuidString="mobile_native_error_"+errorString;
		String errorTip = "";
		int resId = getResId(uuidString ,R.string.class);
		// The -1 sentinel from getResId means no field was found, so errorTip stays empty and
		// getErrorTip moves on to its next fallback.
		if(resId != -1) {
			 errorTip = context.getString(resId);
		}
		return errorTip;
	}
	
	/**
	 * 按 mobile_native_error_ 前缀查找对应的提示
	 * @param context
	 * @param key
	 * @return 提示文案，找不到时返回空字符串
	 */
	public static String getTpErrorString(Context context,String key){
		if(context == null){
			return "";
		}
		String errorStr = "";
		try{
			// Reads the field named mobile_native_error_<key> from R.string. Any exception, such
			// as a missing field, is caught below, and the method returns the empty string set
			// above.
			int resId = R.string.class.getDeclaredField("mobile_native_error_"+key).getInt(context);	
			errorStr = context.getResources().getString(resId);
		}catch(Exception e){
			e.printStackTrace();
		}
		return errorStr;
	}
	
	/**
	 * Tries its sources in a fixed order: the server description for code 23001, then a resource
	 * named after the string code, then the string-code table, then the numeric table. The first
	 * source that applies wins.
	 */
	public static String getErrorTip(BusinessException e,Context context,int ... params){
		if(context == null){
			return "";
		}
		// For 23001 the server's errorDescription is returned as it stands, skipping every
		// resource lookup and never falling back, even when that description is empty.
		if(e.errorCode==23001){
			return e.errorDescription;
		}
		// A non-empty string code takes precedence over the numeric code. errorCode is only
		// consulted when errorCodeString is null or empty.
		if (!TextUtils.isEmpty(e.errorCodeString)) {
			//解析错误码
			String errorTip= getResString2(context,e.errorCodeString);
			if(!TextUtils.isEmpty(errorTip)){
				return errorTip;
			}else {
				// Runs only when no mobile_native_error_ resource matches. Unknown string codes
				// yield save_icon_fail whatever default was passed, except for SN1001.
				return context.getString(getErrorTipString(e.errorCodeString,params));
			}
		}
		
		// This numeric path is where the caller's default id applies to any unmapped errorCode.
		return context.getString(getErrorTipInt(e.errorCode,params));
	}
	
	
}
