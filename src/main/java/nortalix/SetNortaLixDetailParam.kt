/*
 * Sets a device's name and details; detail defaults to an all-default DetailParam.
 */
package nortalix

data class SetNortaLixDetailParam(
    val deviceID: String = "",
    val loginHandle: Long = 0,
    val deviceName: String = "",
    val detail: DetailParam = DetailParam()
)
