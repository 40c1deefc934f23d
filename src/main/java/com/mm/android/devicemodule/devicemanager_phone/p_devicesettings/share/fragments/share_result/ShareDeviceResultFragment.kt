/*
 * Shows the outcome of a device share, reading the device from the host activity's intent and the
 * share result, permissions and channel flag from the arguments built by navigateToResult.
 * initData parses the result JSON and picks a success or error child fragment for the content
 * area. It adds that child and a user-edit child for the share target in one transaction. Tapping
 * the status text or pressing back both go through popToStartDestination, which returns to the
 * graph's start destination with the back stack cleared.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_result

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.talberel.autonet.dhcorecommon.bean.BatchChnShareResp
import com.mm.android.devicemodule.databinding.ActivityShareDeviceSuccessLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.ShareUserEditFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.GsonUtils
import resources6.AnimRes
import resources6.ResourceIds

class ShareDeviceResultFragment : BaseShareFragment<ActivityShareDeviceSuccessLayoutBinding>() {
    private val mBinding: ActivityShareDeviceSuccessLayoutBinding by ViewBindingDelegate(ActivityShareDeviceSuccessLayoutBinding::inflate)

    private lateinit var mDeviceEntity: DeviceEntity

    private var isFromChannelShare: Boolean = false

    private var isFromSingleChannelShare: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityShareDeviceSuccessLayoutBinding {
        return mBinding
    }

    override fun isLeftActionVisible(): Boolean {
        return false
    }

    override fun initData() {
        // The host activity's intent must carry a DeviceEntity under "entity"; the non-null cast
        // throws if it is absent.
        mDeviceEntity = requireActivity().intent.getParcelableExtra<Parcelable>("entity") as DeviceEntity
        // This flag comes from the fragment arguments set by navigateToResult, while the
        // single-channel flag below comes from the activity intent.
        isFromChannelShare = requireArguments().getBoolean("FromChannelShare", false)
        isFromSingleChannelShare = requireActivity().intent.getBooleanExtra("FromSingleChannelShare", false)
        val devSN = mDeviceEntity.sn
        val batchChnShareResp: BatchChnShareResp? = GsonUtils.fromJson(requireArguments().getString("Share_Result"), BatchChnShareResp::class.java)
        // Missing response data or fields become empty strings, so the user-edit child always gets
        // non-null values.
        val targetUserName = batchChnShareResp?.data?.targetUserName ?: ""
        val targetAccount = batchChnShareResp?.data?.targetAccount ?: ""
        val targetAvatar = batchChnShareResp?.data?.targetAvatar ?: ""
        val targetOpenUserId = batchChnShareResp?.data?.targetOpenUserId ?: ""
        // Example: a channel share whose failShareChnList is empty and whose successShareChnList
        // has 3 entries shows success with a count of 3. A null response or a null fail list
        // compares unequal to 0 and shows the error child.
        val fragment: BaseShareFragment<*> = if (isFromChannelShare || isFromSingleChannelShare) {
            // 表示返回结果都为成功
            val errorChannel = batchChnShareResp?.data?.failShareChnList
            if (batchChnShareResp != null && errorChannel?.size == 0) {
                ShareDeviceSuccessFragment.newInstance(
                    isFromChannelShare,
                    mDeviceEntity,
                    requireArguments().getString("PermissionList") ?: "",
                    batchChnShareResp.data.successShareChnList.size
                )
            } else {
                ShareDeviceErrorFragment.newInstance(batchChnShareResp, requireArguments().getString("PermissionList") ?: "")
            }
        } else {
            // Both flags are false here, so the success child gets false and a count of 0 and
            // shows no channel-count title.
            ShareDeviceSuccessFragment.newInstance(
                isFromChannelShare,
                mDeviceEntity,
                requireArguments().getString("PermissionList") ?: "",
                0
            )
        }
        val otherChildFragment: ShareUserEditFragment = ShareUserEditFragment.newInstance(targetAvatar, targetUserName, targetAccount, targetOpenUserId, devSN)
        // Both children are committed in one transaction, so the user and content containers are
        // filled together.
        childFragmentManager.beginTransaction().run {
            add(ResourceIds.userContainer, otherChildFragment)
            add(ResourceIds.contentContainer, fragment)
            commit()
        }
        mBinding.statusText.setOnClickListener { popToStartDestination() }
    }

    override fun initView() {
        // The callback is tied to viewLifecycleOwner, so it is removed when this view is destroyed
        // and does not catch back presses afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popToStartDestination()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Navigates to the start destination while popping up to it inclusively, so the old start
     * entry and everything above it go and a single fresh start destination ends up on top.
     */
    private fun popToStartDestination() {
        val navController = requireView().findNavController()
        val navOptions = NavOptions.Builder()
            .setPopUpTo(navController.graph.startDestination, true)
            .setEnterAnim(AnimRes.slideIn)
            .setExitAnim(AnimRes.slideOutRight)
            .build()
        navController.navigate(navController.graph.startDestination, null, navOptions)
    }

    companion object {
        /**
         * Builds the bundle read by initData: channelData is the JSON text parsed as
         * BatchChnShareResp, and permission is passed on unparsed to the child fragment.
         */
        fun navigateToResult(view: View, fromChannelShare: Boolean, channelData: String, permission: String) {
            val bundle = Bundle()
            bundle.putBoolean("FromChannelShare", fromChannelShare)
            bundle.putString("Share_Result", channelData)
            bundle.putString("PermissionList", permission)
            view.findNavController().navigate(ResourceIds.toShareResult, bundle)
        }
    }
}
