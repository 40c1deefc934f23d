/*
 * Callback that receives the record type chosen in the dialog together with its event flag.
 */
package com.mm.android.chb.playphone.playback.dialog

import com.mm.android.chb.playmodule.base.PBRecordType

fun interface RecordTypeListener {

    fun onRecordTypeSelected(pbRecordType: PBRecordType, isEvent: Boolean?)

}
