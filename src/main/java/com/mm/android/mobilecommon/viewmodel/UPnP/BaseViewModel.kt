/*
 * Gives view models shared LiveData for a loading flag and for toast messages, posted either as an
 * Int or as text.
 */
package com.mm.android.mobilecommon.viewmodel.UPnP

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val showLoading = MutableLiveData<Boolean>()

    val toastTip = MutableLiveData<Int>()
    val toastTipStr = MutableLiveData<String>()
}
