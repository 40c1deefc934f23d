/*
 * Event with an optional code and a required storage-format result flag.
 */
package com.mm.android.mobilecommon.eventbus.event

class StorageFromatResultEvent(
    codeEvent: String? = null,
    var result: Boolean
) : BaseEvent(codeEvent)
