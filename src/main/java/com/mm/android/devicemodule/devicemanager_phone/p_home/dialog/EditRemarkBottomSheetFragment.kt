/*
 * Shows a bottom-sheet dialog whose views come from DialogEditRemarkBinding through
 * ViewBindingDelegate. onCreateView returns the binding root, and onViewCreated then fills in the
 * title bar's centre, left and right text and sets the remark input's image. The
 * ShareDeviceViewModel is obtained with activityViewModels, so it is scoped to the host activity
 * rather than to this dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.mm.android.devicemodule.databinding.DialogEditRemarkBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.ralrevel.widget.dialog.BaseBottomDialogFragment
import resources6.DrawableRes2
import resources.StringRes2

class EditRemarkBottomSheetFragment : BaseBottomDialogFragment() {

    private val binding by ViewBindingDelegate(DialogEditRemarkBinding::inflate)

    /**
     * Because it is scoped to the activity, any other fragment of the same activity that asks for
     * ShareDeviceViewModel gets this same instance.
     */
    private val viewModel: ShareDeviceViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    /**
     * This runs after onCreateView has returned binding.root, so the title bar and the remark
     * input already exist when they are configured here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.apply {
            setTitleTextCenter("设置备注")
            setTitleRight(StringRes2.editRemarkTitleRight)
            setTitleLeft(StringRes2.editRemarkTitleLeft)
            setOnTitleClickListener {
            }
        }
        binding.editRemark.setImgRes(DrawableRes2.editRemarkInputImage)
    }
}
