/*
 * Nests a CommonResultData under param, giving a param-then-data shape.
 */
package com.mm.android.mobilecommon.entity.webview

data class CommonResultParam<T>(val param: CommonResultData<T>)
