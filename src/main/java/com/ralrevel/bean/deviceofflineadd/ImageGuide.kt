/*
 * Holds a guide image's nullable name and URL.
 */
package com.ralrevel.bean.deviceofflineadd

data class ImageGuide(
    val imageName: String?,
    val imageUrl: String?
)
