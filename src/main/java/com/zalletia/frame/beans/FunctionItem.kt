/*
 * Function grid entry; titleRes defaults to -1, and title lives outside the constructor, so equals
 * and copy skip it.
 */
package com.zalletia.frame.beans

data class FunctionItem(
    val id: Int,
    val icon: Int,
    val titleRes: Int = -1,
    var redPoint: Boolean = false,
    var needCert: Boolean = false,
    var showCorner: Boolean = false,
    val onClick: () -> Unit
) {
    var title: String = ""
}
