/*
 * Builds a PluginEvent keyed "company_certify_page_event", passing on the given parameter map and
 * result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class CompanyCertifyPageEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("company_certify_page_event", param, doOnResult) {
}
