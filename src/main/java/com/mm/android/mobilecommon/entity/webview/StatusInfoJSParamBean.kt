/*
 * Wraps a mutable StatusInfoBean under the param field.
 */
package com.mm.android.mobilecommon.entity.webview

data class StatusInfoJSParamBean(var param:StatusInfoBean) {
}
