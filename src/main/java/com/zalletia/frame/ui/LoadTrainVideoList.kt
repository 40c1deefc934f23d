/*
 * Loads the train video list for the Business channel with a fixed second argument "0"; any
 * exception is printed and an empty list is returned.
 */
package com.zalletia.frame.ui

import com.talberel.businesslogic.base.Business
import com.mm.android.sassmodule.repo.entities.TrainVideoBean
import com.mm.android.sassmodule.repo.network.NetworkAdapter

private suspend fun MainViewModel.loadTrainVideoList(): List<TrainVideoBean> {
    return try {
        NetworkAdapter.getInstance().getTrainVideoList(Business.getInstance().channel, "0")
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList<TrainVideoBean>()
    }
}
