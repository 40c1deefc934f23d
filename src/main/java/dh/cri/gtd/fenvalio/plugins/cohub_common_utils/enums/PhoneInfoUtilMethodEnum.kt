/*
 * Holds a single constant whose methodName string is its camelCase name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums

enum class PhoneInfoUtilMethodEnum(val methodName: String) {
    GET_PHONE_MANUFACTURER("getPhoneManufacturer")
}
