/*
 * A success flag plus optional StsData, which default to false and null.
 */
package app.config3

data class STSOSSInfo(
    val success: Boolean = false, //是否 成功
    val data: StsData? = null
)
