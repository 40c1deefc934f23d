/*
 * Shows a shared user's avatar, name and account, and lets the name be changed through a dialog.
 * newInstance stores five strings in the fragment's arguments, and initData reads them back under
 * the same keys. initData loads the avatar as a rounded image and fills the two text views. It
 * then makes one rename dialog, opened by tapping the first image, whose listener writes the new
 * name into the name view.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mm.android.devicemodule.databinding.FragmentShareUserEditLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.CustomNameItem
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.EditSharedUserNameDialog
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.RoundCornersTransformation
import resources.DrawableRes
import java.util.ArrayList

class ShareUserEditFragment : BaseShareFragment<FragmentShareUserEditLayoutBinding>() {
    private val mBinding by ViewBindingDelegate(FragmentShareUserEditLayoutBinding::inflate)

    companion object Factory {

        private inline fun ShareUserEditFragment.showEditNameDialog(dialog: EditSharedUserNameDialog,
                                                                    fragment: ShareUserEditFragment, deviceId: String?,
                                                                    openUserId: String?, targetUserName: String?,
                                                                    view: View) {
            // A null deviceId returns from apply early and leaves the list empty, so the dialog
            // then gets an empty device list.
            val deviceList = mutableListOf<String>().apply {
                deviceId ?: return@apply
                add(deviceId)
            }
            val args = Bundle().apply {
                // putStringArrayList takes an ArrayList, so the list is copied into one.
                putStringArrayList("device_id", ArrayList(deviceList))
                putString("Open_User_Id", openUserId)
                // targetUserName is the value read in initData, so after a rename the dialog is
                // still handed the first name, not the new one.
                putString("Target_User_Name", targetUserName)
            }
            // The same dialog instance is reused on each tap, and its arguments are replaced with
            // a fresh Bundle each time.
            dialog.arguments = args
            dialog.show(fragment.childFragmentManager, EditSharedUserNameDialog::class.java.name)
        }

        fun newInstance(
            targetAvatar: String,
            targetUserName: String,
            targetAccount: String,
            userId: String,
            deviceId: String
        ): ShareUserEditFragment {
            return ShareUserEditFragment().apply {
                val args = Bundle().apply {
                    putString("Target_Avatar", targetAvatar)
                    putString("Target_User_Name", targetUserName)
                    putString("Target_Account", targetAccount)
                    putString("Open_User_Id", userId)
                    // The device id is stored here as one string and is only wrapped in a list
                    // when the dialog opens.
                    putString("device_id", deviceId)
                }
                arguments = args
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {
        val avatar = requireArguments().getString("Target_Avatar")
        val targetUserName = requireArguments().getString("Target_User_Name")
        val targetAccount = requireArguments().getString("Target_Account")
        val userId = requireArguments().getString("Open_User_Id")
        val deviceId = requireArguments().getString("device_id")

        try {
            // The tag joins the avatar URI's path and the user name. For example, path /img/u1.png
            // and name Bob give /img/u1.png_Bob. A null or empty avatar, or a URI with no path,
            // gives _Bob.
            val uri = (avatar ?: "").let { if (it.isEmpty()) "" else Uri.parse(it).path }?: ""
            val nameTag = uri + "_" + (targetUserName ?: "")
            // A non-empty avatar is loaded as a CustomNameItem carrying the tag. Otherwise an
            // empty string is loaded, and defaultAvatar serves as both placeholder and error
            // image. The request times out after 10000 ms and rounds all corners by 48dp converted
            // to pixels.
            Glide.with(requireContext().applicationContext)
                .load(avatar?.takeIf { it.isNotEmpty() }?.let { CustomNameItem(it, nameTag) } ?: "")
                .placeholder(DrawableRes.defaultAvatar)
                .error(DrawableRes.defaultAvatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(10000)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(
                    RoundCornersTransformation(
                        requireContext(),
                        DisplayUtil.dip2px(requireContext(), 48f),
                        RoundCornersTransformation.CornerType.ALL
                    )
                )
                .into(mBinding.secondImage)
        } catch (e: Exception) {
            // An exception while building the request is only printed, so the text and dialog
            // setup below still run.
            e.printStackTrace()
        }

        mBinding.secondText.text = targetUserName
        mBinding.firstText.text = targetAccount
        val dialog = EditSharedUserNameDialog.createDialog()
        mBinding.firstImage.setOnClickListener {
            showEditNameDialog(dialog, this, deviceId,userId,targetUserName,it)
        }
        // The listener updates only the view, not the captured targetUserName.
        dialog.setListener { newName ->
            mBinding.secondText.text = newName
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShareUserEditLayoutBinding {
        // inflater and container are not used, and the binding comes from the mBinding delegate.
        return mBinding
    }
}
