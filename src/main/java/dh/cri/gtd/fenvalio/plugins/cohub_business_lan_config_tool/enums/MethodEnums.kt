/*
 * Ties each bridge method to the literal name in methodName. The constant comments say Flutter
 * calls these on the native side, so each string must match what the Flutter caller sends
 * character for character, including case.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums

enum class MethodEnums(val methodName: String) {
    /** 跳转到原生页面 */
    JUMP_2_NATIVE_PAGE("jump2NativePage"),

    /** flutter侧调用原生侧开始播放 */
    PRE_NATIVE_PLAY("preNativePlay"),

    /** 跳转到原生的预览页面 */
    JUMP_2_NATIVE_PREVIEW_PAGE("jump2NativePreviewPage"),

    /** flutter侧调用原生侧设备版本是否支持cn头 */
    CHECK_VERSION_IS_CN("checkVersionIsCn"),

    /** flutter侧修改设备ip端口等信息之后，通知原生侧判断设备是否等绑定成功 */
    ON_MODIFY_IP_RESPONSE("onModifyIpResponse"),

    /** flutter侧调用关闭当前容器页面 */
    FINISH_CURRENT_CONTAINER("finishCurrentContainer"),

    /** flutter侧调用原生侧关闭周界点位图页面 */
    CLOSE_PERIMETER_NATIVE("closePerimeterNative"),

    /** flutter侧调用通知原生页面，返回上一页 */
    NOTIFY_RESULT_PAGE_BACK("notifyResultPageBack"),

    /** flutter侧调用原生侧返回到周界的配置的页面 */
    POP_TO_PERIMETER_CONFIG_PAGE("popToPerimeterConfigPage"),
}
