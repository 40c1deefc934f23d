/*
 * Maps numeric error codes to localized messages; each constant pairs a hexadecimal code string
 * with a resource name suffix. getErrorMsg scans the constants in declaration order, parses each
 * code base 16 and compares it with the given integer, then looks up the string resource
 * "ts_err_code_" plus the suffix, in Chinese or another language depending on ActivityProvider.
 * Order matters when two constants share a code, because the first one declared is the one
 * returned. An unknown code, a parse failure or a missing activity each give an empty string.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

import provider.ActivityProvider
import convert.getChineseStringByName
import convert.getStringByName

/**
 * ts业务错误码和描述的枚举
 */
enum class TslErrorCode4TS(val errorCodeHexStr: String, val errorMsgRscName: String) {

    /**
     * 参数(或密码)存在不合法。
     */
    INVALID_PARAM("70000001", "invalid_param"),
    FAILED_TO_CONFIG_PORT("70ef0911", "failed_to_config_port"),

    /**
     * 密码不正确
     */
    WRONG_PASSWORD("70000002", "wrong_password"),

    /**
     * 账号被锁定
     */
    ACCOUNT_LOCKED("70000003", "account_locked"),

    /**
     * 密码强度不足。
     */
    NEW_PASSWORD_NOT_STRONG_ENOUGH("70000004", "new_password_not_strong_enough"),

    VLAN_NOT_EXIST("70ef121a", "vlan_not_exist"),
    VLAN_EXISTED("70ef1226", "vlan_existed"),
    CANT_DELETE_DEFAULT_VLAN("70ef1224", "cant_delete_default_vlan"),
    CANT_ENABLE_PORT("70ef090b", "cant_enable_port"),
    FAILED_TO_GET_VLAN("70ef1201", "failed_to_get_vlan"),
    INVALID_PORT("70ef120d", "invalid_port"),
    INVALID_PVID("70ef120b", "invalid_pvid"),
    INVALID_VLAN_MODE("70ef120c", "invalid_vlan_mode"),
    INVALID_DUPLEX_SETTING_FAILED("70ef0906", "duplex_setting_failed"),
    /**
     * Shares 70ef120c with INVALID_VLAN_MODE, which is declared earlier, so getErrorMsg resolves
     * that code to INVALID_VLAN_MODE's message, never this one's.
     */
    INVALID_DUPLEX_RATE_MISMATCH("70ef120c", "duplex_rate_mismatch"),
    INVALID_RATE_NOT_SUPPORTED("70ef0909", "rate_not_supported"),
    INVALID_FLOW_CONTROL_FAILED("70ef0913", "flow_control_failed"),
    INVALID_UNABLE_JOIN_AGGREGATION_GROUP("70ef0229", "unable_join_aggregation_group"),
    INVALID_CONFIGURATION_NOT_ALLOWED("70ef0225", "configuration_not_allowed"),
    FULL_ENTRIES_IN_STATIC_MAC_TABLE("70ef0228", "full_entries_in_static_mac_table"),
    ENTRY_EXISTED_IN_STATIC_MAC_TABLE("70ef0227", "entry_existed_in_static_mac_table"),
    MAC_TABLE_IS_FULL("70ef0d01", "mac_table_is_full"),
    PORT_ISOLATION_ENABLED("70ef1236", "port_isolation_enabled"),
    FAILED_TO_ENABLE_PORT_ISOLATION("70ef1237", "failed_to_enable_port_isolation"),
    ONLY_CONFIG_EEE_WHEN_AUTO_SPEED_DUPLEX("70ef0916", "only_config_eee_when_auto_speed_duplex"),
    CANT_ENABLE_PORT_ISOLATION_AND_LOOP_PROTECTION_MEANWHILE(
        "70ef0c02",
        "cant_enable_port_isolation_and_loop_protection_meanwhile"
    ),
    /**
     * Same code as INVALID_RATE_NOT_SUPPORTED above, so lookups for 70ef0909 return that
     * constant's rate_not_supported text.
     */
    UNSUPPORTED_SPEED("70ef0909", "unsupported_speed"),
    POE_EEE_CONFLICT("70ef091b", "poe_eee_conflict"),
    SOME_VLAN_NOT_EXIST("70ef122a", "some_vlan_not_exist"),
    SOME_VLAN_NOT_EXIST_IS_SKIPPED("70ef122b", "some_vlan_not_exist_is_skipped"),
    VLAN_INTERFACE_ALREADY_EXIST("70ef0902", "vlan_interface_already_exist"),
    PORT_DESCRIPTION_LENGTH_EXCEEDED("70ef0912", "port_description_length_exceeded"),

    CONFLICT_WITH_ACCESS_LIST("70ef020c", "conflict_with_access_list"),
    CONFLICT_WITH_QOS("70ef020d", "conflict_with_qos"),


    /**
     * The four aggregation conflicts here have distinct codes but the same
     * aggr_conflict_with_trunk resource, so they all show one message.
     */
    AGGR_MIRROR_CONFLICT_WITH_TRUNK("70ef0220", "aggr_conflict_with_trunk"),
    AGGR_RATE_LIMIT_CONFLICT_WITH_TRUNK("70ef0221", "aggr_conflict_with_trunk"),
AGGR_STORM_CTRL_CONFLICT_WITH_TRUNK("70ef0222", "aggr_conflict_with_trunk"),
AGGR_PORT_ISOLATION_CONFLICT_WITH_TRUNK("70ef0223", "aggr_conflict_with_trunk"),

    IP_ADDRESS_ILLEGAL("70ef0a0a", "ip_address_illegal"),
    MASK_ILLEGAL("70ef0a0b", "mask_illegal"),
    L3_VLAN_INTERFACE_ALREADY_EXIST("70ef122d", "l3_vlan_interface_already_exist"),
    CANNOT_DELETE_MANAGER_VLAN_AND_IP("70ef1232", "cannot_delete_manager_vlan_and_ip"),
    VLAN_INTERFACE_NOT_EXIST("70ef0901", "vlan_interface_not_exist"),
    STATIC_ROUTE_NOT_EXIST("70ef0a06", "static_route_not_exist"),
    CANNOT_DELETE_STATIC_ROUTE("70ef0a02", "cannot_delete_static_route"),
    STATIC_ROUTE_ENTRY_EXCEEDED("70ef0a03", "static_route_entry_exceeded"),
    STATIC_ROUTE_ALREADY_EXIST("70ef0a05", "static_route_already_exist"),
    AGGREGATION_MEMBER_EXCEEDED("70ef0204", "aggregation_member_exceeded"),
    /**
     * Uses the mirror_port_cannot_join_aggregation resource like the next constant, so both codes
     * show the same text.
     */
    MIRROR_DESTINATION_PORT_UNSUPPORTED_CHANGED(
        "70ef0214",
        "mirror_port_cannot_join_aggregation"
    ),
    MIRROR_PORT_CANNOT_JOIN_AGGREGATION(
        "70ef0215",
        "mirror_port_cannot_join_aggregation"
    ),
    ERPS_DOMAIN_AGGREGATION_PORT_UNSUPPORTED_SPLIT(
        "70ef0208",
        "erps_domain_aggregation_port_unsupported_split"
    ),
    TAP_GROUP_AGGREGATION_PORT_UNSUPPORTED_SPLIT(
        "70ef0209",
        "tap_group_aggregation_port_unsupported_split"
    ),
    AGGREGATION_NOT_EXIST("70ef021a", "aggregation_not_exist"),
    AGGREGATION_ENTRY_EXCEEDED("70ef0203", "aggregation_entry_exceeded"),
    ROUTE_DESTINATION_UNREACHABLE("70ef0a07", "route_destination_unreachable"),
    ROUTE_DESTINATION_IP_INVALID("70ef0a08", "route_destination_ip_invalid"),
    ROUTE_NEXTHOP_IP_INVALID("70ef0a09", "route_nexthop_ip_invalid"),
    PORT_IS_LAG_PORT("70ef121c", "port_is_lag_port"),
    CONFLICT_WITH_DHCP_SNOOPING("70ef0213", "conflict_with_dhcp_snooping"),
    CONFLICT_WITH_SFLOW("70ef0211", "conflict_with_sflow"),
    /**
     * Shares the conflict_with_mirror resource with CONFLICT_WITH_MIRROR.
     */
    MIRROR_AGGREGATION_PORT_UNSUPPORTED_SPLIT("70ef0207", "conflict_with_mirror"),
    CONFLICT_WITH_MIRROR("70ef0210", "conflict_with_mirror"),
    ACL_AGGREGATION_PORT_UNSUPPORTED_SPLIT("70ef020b", "acl_aggregation_port_unsupported_split"),
    ONLY_CONFIG_FLOW_CONTROL_WHEN_AUTO_SPEED_DUPLEX(
        "70ef091c",
        "only_config_flow_control_when_auto_speed_duplex"
    ),
    DHCP_SERVER_IP_COUNT_EXCEEDED("70ef060c", "dhcp_server_ip_count_exceeded"),
    CANNOT_DELETE_MANAGE_VLAN("70ef0905", "cannot_delete_manage_vlan"),
    CANNOT_DELETE_VLAN1("70ef0904", "cannot_delete_vlan1"),
    ROUTE_DISTANCE_INVALID("70ef0a0c", "route_distance_invalid"),
    DUPLEX_MODE_CONFLICT_WITH_SPEED("70ef0907", "duplex_mode_conflict_with_speed"),
    /**
     * Distinct code, but it reuses the duplex_mode_conflict_with_speed resource of the line above.
     */
    SPEED_CONFLICT_WITH_DUPLEX_MODE("70ef090a", "duplex_mode_conflict_with_speed"),
    CONFLICT_WITH_MIRROR_DEST_PORT("70ef1114", "conflict_with_mirror_dest_port"),
    INVALID_STATIC_ROUTE("70ef0a01", "invalid_static_route"),
    IPV4_ADDR_OR_MASK_INVALID("70ef1230", "ipv4_addr_or_mask_invalid"),
    NEXTHOP_SAME_WITH_DESTINATION("70ef0a04", "nexthop_same_with_destination"),
    VLAN_INTERFACE_NUMBER_EXCEEDED("70ef0903", "vlan_interface_number_exceeded"),
    RATE_LIMIT_CONFLICT_WITH_LOOP("70ef0910", "rate_limit_conflict_with_loop"),
    AGGREGATION_MEMBER_VLAN_NOT_SAME("70ef0219", "aggregation_member_vlan_not_same"),
    CONFLICT_WITH_DHCP_CLIENT("70ef0206", "conflict_with_dhcp_client"),
    CONFLICT_WITH_DOT1X("70ef1211", "conflict_with_dot1x"),
    VLAN_IS_CONTROLLED_BY_G8032("70ef1108", "vlan_is_controlled_by_g8032"),
    INSTANCE_IS_BINDED_ON_G8032("70ef110a", "instance_is_binded_on_g8032"),
    /**
     * Written in upper case; toInt(16) accepts either case, so it matches like the others.
     */
    CODE_MIXTURE_PORT("70EF021F", "mixture_port"),
    CONFLICT_WITH_STP("70ef0c01", "conflict_with_stp"),
    AGGREGATION_MEMBER_PORT_ATTRIBUTE_INCONSISTENT(
        "70ef020e",
        "aggregation_member_port_attribute_inconsistent"
    );

    companion object {
        @JvmStatic
        fun getErrorMsg(errorCode: Int): String {
            // Linear scan over values(); the parsed value is compared as a signed Int, e.g.
            // "70000001" parses to 1879048193. Every code shown begins with 7, so each stays below
            // Int.MAX_VALUE and parses without overflow.
            var foundErrorCodeEnum: TslErrorCode4TS? = null
            // A code string that is not valid hex throws NumberFormatException, which ends the
            // entire scan rather than skipping one constant; the result is then an empty string.
            try {
                for (errorCodeEnum in values()) {
                    if (errorCodeEnum.errorCodeHexStr.toInt(16) == errorCode) {
                        foundErrorCodeEnum = errorCodeEnum
                        break
                    }
                }
            } catch (ex: java.lang.Exception) {
                // 无法解析的错误码按未找到处理
            }
            foundErrorCodeEnum ?: return ""
            // Writes the match to standard output on each successful lookup.
            println("errorCodeEnum:" + foundErrorCodeEnum.errorCodeHexStr + "," + foundErrorCodeEnum.errorMsgRscName)
            // Without a bound activity no resource can be resolved and the method falls through to
            // the empty string.
            ActivityProvider.getActivityBinding()?.activity?.let { activity ->
                // 根据语言获取中文或其他语言版本的描述
                val errorMsg=if (ActivityProvider.isChineseLocale()) {
                    ("ts_err_code_" + foundErrorCodeEnum.errorMsgRscName).getChineseStringByName(activity.application)
                } else {
                    ("ts_err_code_" + foundErrorCodeEnum.errorMsgRscName).getStringByName(activity.application)
                }
                // Returns from getErrorMsg itself, since let is inline; a missing resource becomes
                // an empty string.
                return errorMsg ?: ""
            }
            return ""
        }
    }
}
