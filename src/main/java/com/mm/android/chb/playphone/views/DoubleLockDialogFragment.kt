/*
 * A dialog with two lock buttons, each asking a device to open an access control. newInstance
 * stores the device under "key_data", and onViewCreated binds the buttons and reads it back. A
 * click maps firstLock to type 0 and secondLock to type 1, then calls unLockControl. That method
 * shows loading on the host activity and runs the request through launchCatchFlow on the
 * activity's lifecycleScope. It reports the Boolean result by toast, and on completion it hides
 * loading and dismisses the dialog.
 */
package com.mm.android.chb.playphone.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.ids.IdRes2
import ids.StringRes2
import app.ids.ViewIds
import com.mm.android.chb.playphone.getDeviceHandle
import com.mm.android.chb.playphone.getDeviceHandle
import com.mm.android.chb.playphone.openAccessControl
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

/**
 * @Description: 双锁门禁dialog
 */
class DoubleLockDialogFragment : BaseDialogFragment(), View.OnClickListener{

    private var firstButton: ImageView? = null
    private var secondButton: ImageView? = null
    /**
     * Null until onViewCreated reads the arguments; unLockControl does nothing while it is null.
     */
    private var device: DeviceEntity? = null

    companion object {

        /**
         * Without this factory the arguments carry no device, so every click returns early.
         */
        fun newInstance(item : DeviceEntity) : DoubleLockDialogFragment {
            val fragment = DoubleLockDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_data",item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(ViewIds.doubleLockDialog, container, false)
        // Removes the title bar and the default window background before the dialog is shown.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        device = arguments?.getParcelable("key_data")
    }

    //解锁门禁
    private fun unLockControl(type: Int) {
        if (device == null) {
            return
        }
        // The scope belongs to the activity, not the dialog, so the request keeps running after
        // dismiss.
        val hostActivity = activity ?: return
        (activity as? BaseActivity)?.showLoading()
        hostActivity.lifecycleScope.launch {
            launchCatchFlow(requestBlock =  {
                if (device!!.isFromCloud) {
                    val deviceInfo = DataBridgeUtil.getInstance.transformSMBDevice(
                        device!!
                    )
                    ProviderManager.getSassProvider()
                        .OpenAccessControl(
                            deviceInfo.ip,
                            deviceInfo.userName,
                            deviceInfo.passWord,
                            type,
                            null,
                            15000
                        )
                } else {
                    val handle = getDeviceHandle(device!!)
                    // A zero handle ends the request with false, which the collector shows as the
                    // unlock-failed toast.
                    if (0L == handle) {
                        return@launchCatchFlow false
                    }
                    openAccessControl(handle, type)
                }
            },
                completeCallback = {
                    (hostActivity as? BaseActivity)?.hideLoading()
                    dismiss()
                },
                catchCallback = {
                    RouterProviders.appBridge.showToast(hostActivity,StringRes2.unlockFailed)
                }).collect{ result ->
                val currentActivity = activity
                // activity is read again because the fragment may have been dismissed and detached
                // by the time the result arrives.
                if (currentActivity != null) {
                    RouterProviders.appBridge.showToast(currentActivity,if (result) StringRes2.unlockSucceeded else StringRes2.unlockFailed)
                }
            }
        }
    }

    private fun initView(view: View){
        firstButton = view.findViewById(IdRes2.firstLock)
        secondButton = view.findViewById(IdRes2.secondLock)
        firstButton?.setOnClickListener(this)
        secondButton?.setOnClickListener(this)
    }

    /**
     * Views other than the two lock buttons are ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == IdRes2.firstLock) {
            unLockControl(0)
        } else if (id == IdRes2.secondLock) {
            unLockControl(1)
        }
    }
}
