/*
 * Shows a non-cancelable bottom sheet where the user edits the display name of a shared user
 * across a list of devices. Device ids, the target user's open id and the current name come from
 * the fragment arguments. The update goes through a view model shared with the host activity, and
 * this dialog observes its result LiveData. On success it posts a share event, passes the new name
 * to the listener, shows a toast and dismisses. On failure it shows a toast and stays open, and
 * both outcomes reset the result afterwards.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.utils.NameLengthFilter
import com.mm.android.mobilecommon.utils.ToastUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import org.greenrobot.eventbus.EventBus
import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class EditSharedUserNameDialog : BottomSheetDialogFragment() {
    /**
     * Called only when the update succeeds, with the text currently in the input, so it must be
     * set before the user submits.
     */
    private var listener: ((String) -> Unit)? = null

    /**
     * Scoped to the activity, so the view model and its nameUpdateResult outlive this dialog and
     * are shared with other fragments of the same activity.
     */
    private val viewModel:ShareDeviceViewModel by activityViewModels()

    companion object Factory{
        fun createDialog():EditSharedUserNameDialog{
            return EditSharedUserNameDialog()
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When the keyboard configuration reports hidden, the dialog is removed through the
        // activity's fragment manager rather than via dismiss().
        if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
            activity?.run {
                supportFragmentManager.beginTransaction().remove(this@EditSharedUserNameDialog).commit()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resizing the window for the soft keyboard keeps the input and title bar visible above
        // it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceIds2.dialog_edit_shared_user_name, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the device id list is missing, tapping the right button does nothing because the
        // submit branch is skipped.
        val deviceIdList = arguments?.getStringArrayList("device_id")
        val openUserId = arguments?.getString("Open_User_Id")
        val currentName = arguments?.getString("Target_User_Name") ?: ""

        val account = ProviderManager.getAccountProvider().userInfo

        // Back press and outside touches cannot close the sheet, so only the left button or a
        // successful update dismisses it.
        isCancelable = false
        view.findViewById<CommonTitle>(ResourceIds.title_bar).run {
            setTitleLeft(StringRes2.title_left_text)
            setTitleCenter(StringRes2.title_center_text)
            setTitleRight(StringRes2.title_right_text)
            setTextColorRight(ColorRes2.title_right_text_color)
            // The submit button starts disabled and half transparent, and the text watcher below
            // then enables it whenever the input is non-empty.
            textViewRight.let { right ->
                right.isEnabled = false
                right.alpha = 0.5F
                // 0: left button closes the dialog, 2: right button submits the new name
                setOnTitleClickListener {
                    when (it) {
                        0 -> {
                            UIUtils.hideSoftInput(view.findViewById<EditText>(ResourceIds.name_input))
                            dismiss()
                        }
                        2 -> {
                            // The ids are copied into a new list, the owner is the logged-in
                            // account's openUserId, and a missing target id is sent as an empty
                            // string.
                            deviceIdList?.let {
                                val nameList = arrayListOf<String>()
                                nameList.addAll(it)
                                viewModel.updateTargetName(nameList,account.openUserId,openUserId?:"",view.findViewById<EditText>(ResourceIds.name_input).text.toString() )
                            }
                        }
                    }
                }
            }
        }

        UIUtils.showSoftInput(view.findViewById<EditText>(ResourceIds.name_input))
        view.findViewById<EditText>(ResourceIds.name_input).inputType =  InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Rejects the whole inserted text if any character is not allowed
        val nameInputFilter = InputFilter {
            source, start, end, _, _, _ ->
            for (i in start until end) {
                if (!isNameChar(source[i])) {
                    return@InputFilter ""
                }
            }
            return@InputFilter null
        }
        // Filters run in array order, so the length filter with 32 sees the text before the
        // character filter does.
        view.findViewById<EditText>(ResourceIds.name_input).setFilters(arrayOf(NameLengthFilter(32),nameInputFilter))
        view.findViewById<EditText>(ResourceIds.name_input).addTextChangedListener(object :
                TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editString: String = view.findViewById<EditText>(ResourceIds.name_input).text.toString()

                if(editString.isNotEmpty()){
                    view.findViewById<CommonTitle>(ResourceIds.title_bar).textViewRight.apply {
                        isEnabled = true
                        alpha = 1F
                    }
                }else{
                    view.findViewById<CommonTitle>(ResourceIds.title_bar).textViewRight.apply {
                        isEnabled = false
                        alpha = 0.5F
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The name is set after the filters and watcher are attached, so it passes through both
        // filters and fires the watcher, which enables submit when the name is non-empty.
        view.findViewById<EditText>(ResourceIds.name_input).setText(currentName)
        // Places the cursor after the last character of the prefilled name.
        view.findViewById<EditText>(ResourceIds.name_input).setSelection( view.findViewById<EditText>(ResourceIds.name_input).text.length)
        viewModel.nameUpdateResult.observe(this){
            // A null value is the cleared state and is ignored, so only true or false trigger
            // handling.
            if(it == true){
                //成功
                EventBus.getDefault().post(DeviceShareEvent(DMSSCommonEvent.SHARE_DEVICE_SUCCESS ))
                listener?.invoke(view.findViewById<EditText>(ResourceIds.name_input).text.toString())
                // Clearing before dismissing stops the shared LiveData from replaying this success
                // to a later observer on the same activity.
                viewModel.clearNameUpdateResult()
                ToastUtil.show(requireContext(),resources.getString(StringRes2.deposit_fix_tips))
                UIUtils.hideSoftInput(view.findViewById<EditText>(ResourceIds.name_input))
                dismiss()
            }else if(it == false){
                //失败
                viewModel.clearNameUpdateResult()
                ToastUtil.show(requireContext(),resources.getString(StringRes2.info_update_failed))
            }
        }
    }

    private fun isNameChar(ch: Char): Boolean {
        // Accepts ASCII digits and letters, underscore, hyphen, '@' and characters in the CJK
        // unified ideograph range U+4E00..U+9FA5, so spaces and other punctuation are rejected.
        return ch in '0'..'9' || ch in 'a'..'z' || ch in 'A'..'Z' || ch == '_' || ch == '-' || ch == '@' || ch in '\u4E00'..'\u9FA5'

    }

    fun setListener(listener : (String) ->Unit){
        this.listener = listener
    }


}
