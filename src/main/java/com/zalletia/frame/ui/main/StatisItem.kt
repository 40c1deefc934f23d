/*
 * Pairs an icon resource with total and online device counts.
 */
package com.zalletia.frame.ui.main

data class StatisItem(val iconResId: Int, val deviceTotal: Int, val deviceOnline: Int)
