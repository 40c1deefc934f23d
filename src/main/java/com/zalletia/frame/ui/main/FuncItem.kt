/*
 * Holds one grid entry's label text and drawable resource id.
 */
package com.zalletia.frame.ui.main

data class FuncItem(val funcName: String, val funcImgRes: Int)
