/*
 * Maps each channel call to the method-name string sent on the wire.
 */
package dh.product.gtd.mobilegroup.flutterbase.channel

enum class MethodEnum(val methodName: String) {
    /** 检查版本是否是CN */
    CHECK_VERSION_IS_CN("checkVersionIsCn")
}
