/*
 * Source-only marker annotation whose companion lists the five pairing mode codes in a fixed
 * order.
 */
package app.device3

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
internal annotation class ModeTypes {
    companion object {
        // 蓝牙、SoftAP、sim卡、LAN、声波
        val modeTypeList = listOf(4, 0, 1, 2, 5)
    }
}
