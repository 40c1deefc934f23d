package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.ResultBean
import app.ids.StringRes2

internal fun CollectionFragment.`showTurnCollectionResult`(result: ResultBean?) {
        // A missing result is reported like any other failure code.
        val message = when (result?.code) {
            200 -> StringRes2.turn_collection_success
            // Only 14009 gets its own text; every other non-200 code shares the generic failure.
            14009 -> StringRes2.turn_collection_error_14009
            else -> StringRes2.turn_collection_failed
        }
        this.showToastInfo(message)
    }
