/*
 * Holds one banner's picture resource string, link URL and title.
 */
package com.zalletia.frame.ui.main

data class BannerItem(val picRes:String, val url:String, val title:String)
