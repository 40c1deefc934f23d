/*
 * Lets the user view and rename a device's two lens channels. initData loads the device's locally
 * stored channels into the two inputs, and saveNames sends both names together through
 * LensNameViewModel. On success it writes the names back to the local channel store, posts an
 * EventBus event carrying both names and closes the screen. The view model's loading and toast
 * LiveData drive the progress dialog and messages, which is why onCreate creates the view model
 * and subscribes before initView and initData run.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.lens

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.ClearEditText
import com.mm.android.unifiedapimodule.ProviderManager
import org.greenrobot.eventbus.EventBus
import resources6.ColorRes
import resources6.DrawableRes
import resources6.LayoutIds
import resources6.ResourceIds
import resources6.StringRes

class LensNameActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "deviceId" extra, defaulting to 0, and used only by adjustVisibility to decide
     * whether the save button may be hidden.
     */
    private var deviceId: Int? = null

    private var device: DeviceEntity? = null

    /**
     * Channel with num 1 from the local store; it stays null if no such channel exists, and its
     * input then starts empty.
     */
    private var fixedChannel: ChannelEntity? = null

    private var rotatingChannel: ChannelEntity? = null

    private lateinit var viewModel: LensNameViewModel

    /**
     * Reports a change when either input differs from its channel's stored name. TextUtils.equals
     * treats a null name as unequal to any text, so a missing channel counts as changed even when
     * its input is empty.
     */
    private fun isNameChanged(): Boolean {
        (findViewById(ResourceIds.fixed_lens_name_input) as ClearEditText).text.toString().apply {
            if (TextUtils.equals(this, fixedChannel?.name)) {
                (findViewById(ResourceIds.rotating_lens_name_input) as ClearEditText).text.toString().apply {
                    if (TextUtils.equals(this, rotatingChannel?.name)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun initData() {
        deviceId = intent.getIntExtra("deviceId", 0)
        // A missing extra leaves device null, which also makes the screen read-only through
        // isEditable.
        device = intent.getSerializableExtra("device") as DeviceEntity?
        ChannelDao.getInstance(
            this,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        ).apply {
            // Channel 0 is the rotating lens, channel 1 the fixed lens
            getChannelListBySN(device?.sn ?: "").forEach {
                // Channels with any other num are ignored; if two channels share a num, the later
                // one in the list wins.
                when (it.num) {
                    0 -> {
                        rotatingChannel = it
                    }

                    1 -> {
                        fixedChannel = it
                    }
                }
            }
        }

        (findViewById(ResourceIds.fixed_lens_name_input) as ClearEditText).setText(fixedChannel?.name ?: "")
        (findViewById(ResourceIds.rotating_lens_name_input) as ClearEditText).setText(rotatingChannel?.name ?: "")

        (findViewById(ResourceIds.save_button) as TextView).apply {
            // adjustVisibility may return GONE here instead of VISIBLE.
            visibility = adjustVisibility(View.VISIBLE, ResourceIds.save_button)
        }

        // Both inputs are enabled only when isEditable holds.
        isEditable().apply {
            (findViewById(ResourceIds.fixed_lens_name_input) as ClearEditText).setEnabled(this)
            (findViewById(ResourceIds.rotating_lens_name_input) as ClearEditText).setEnabled(this)
        }

        LogUtil.d("blue", "${fixedChannel?.name}, ${rotatingChannel?.name}")
    }

    private fun initView() {
        (findViewById(ResourceIds.back_button) as ImageView).setBackgroundResource(DrawableRes.back_icon)
        (findViewById(ResourceIds.back_button) as ImageView).setOnClickListener(this)

        (findViewById(ResourceIds.title_right_image) as ImageView).visibility = View.INVISIBLE

        (findViewById(ResourceIds.title_right_text) as TextView).apply {
            text = resources.getString(StringRes.title_right_label)
            visibility = View.GONE
        }
        (findViewById(ResourceIds.title_text) as TextView).text = resources.getString(StringRes.lens_name_title)
        (findViewById(ResourceIds.save_button) as TextView).setOnClickListener(this)

        (findViewById(ResourceIds.fixed_lens_name_input) as ClearEditText).apply {
            // Limits each typed name to 63 characters; the rotating input uses the same limit.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(63))
        }

        (findViewById(ResourceIds.rotating_lens_name_input) as ClearEditText).apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(63))
        }
    }

    private fun isEditable(): Boolean {
        // isShared must be exactly 0; with a null device the comparison is false, so nothing is
        // editable.
        return device?.isShared == 0
    }

    /**
     * Returns expectedVisibility unchanged except when deviceId is at least 1000000, the device is
     * not editable, and view is the save button, which gives GONE. For example, deviceId 1000000
     * with isShared 1 hides the button, while deviceId 999999 with isShared 1 keeps it visible; a
     * null deviceId counts as 0.
     */
    private fun adjustVisibility(expectedVisibility: Int, view: Int): Int {
        if ((deviceId ?: 0) >= 1000000) {
            if (isEditable()) {
                return expectedVisibility
            } else {
                when (view) {
                    ResourceIds.save_button -> {
                        return View.GONE
                    }
                }
            }
        }
        return expectedVisibility
    }

    /**
     * Sends only when both trimmed names are non-empty; otherwise it falls through to the
     * empty-name toast. The names themselves are sent untrimmed, fixed as channel 1 and rotating
     * as channel 0.
     */
    private fun saveNames() {
        (findViewById(ResourceIds.fixed_lens_name_input) as ClearEditText).text.toString().apply fixedName@{
            if (!TextUtils.isEmpty(this.trim())) {
                (findViewById(ResourceIds.rotating_lens_name_input) as ClearEditText).text.toString().apply rotatingName@{
                    if (!TextUtils.isEmpty(this.trim())) {
                        // The callback runs later on the main thread. The return right after the
                        // call keeps the empty-name toast from showing, and with a null device the
                        // view model drops the request, so nothing happens.
                        viewModel.updateDoubleChannelName(device, 1, this@fixedName, 0, this@rotatingName) { isSuccess ->
                            if (isSuccess) {
                                showToast(StringRes.save_success)
                                // The cached entities change only after the server accepts, so
                                // isNameChanged and the local store then match the saved names.
                                fixedChannel?.name = this@fixedName
                                rotatingChannel?.name = this@rotatingName

                                ChannelDao.getInstance(
                                    this@LensNameActivity,
                                    ProviderManager.getAccountCustomProvider()
                                        .getUsername(3)
                                ).apply {
                                    updateChannel(fixedChannel)
                                    updateChannel(rotatingChannel)
                                }

                                // The event carries both names in a Bundle; finish runs only on
                                // success, so a failure leaves the screen open with the typed
                                // names.
                                Bundle().apply {
                                    putString("deviceFixLenName", this@fixedName)
                                    putString("devicePTLenName", this@rotatingName)
                                }.apply {
                                    EventBus.getDefault().post(
                                        DMSSCommonEvent(
                                            DMSSCommonEvent.DEVICE_LEN_NAME_CHANGE,
                                            this
                                        )
                                    )
                                    finish()
                                }
                            } else {
                                showToast(StringRes.save_failed)
                            }
                        }
                        return
                    }
                }
            }
        }

        showToast(StringRes.name_empty_tip)
    }

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) {
            if (it) {
                showProgressDialog(StringRes.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        viewModel.toastTip.observe(this) {
            showToast(it)
        }
    }

    /**
     * When a name differs, it asks for confirmation; only the positive button leaves the screen,
     * and setCancelable(false) means the dialog closes only through a button.
     */
    override fun onBackPressed() {
        if (isNameChanged()) {
            CommonAlertDialog.Builder(this)
                .setMessageTitle(StringRes.dialog_title)
                .setMessage(StringRes.discard_changes_message)
                .setCancelable(false)
                .setPositiveBtnTextColor(resources.getColor(ColorRes.positive_button_color))
                .setPositiveButton(StringRes.confirm) { dialog, _ ->
                    super.onBackPressed()
                }
                .setNegativeButton(StringRes.cancel) { _, _ -> }.apply { showTitle(false);show() }
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // A null view maps to -1, which matches no branch.
        when (v?.id ?: -1) {
            ResourceIds.back_button -> {
                onBackPressed()
            }

            ResourceIds.save_button -> {
                saveNames()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fish_len_name)
        viewModel = ViewModelProvider(this).get(LensNameViewModel::class.java)
        subscribeUI()
        initView()
        initData()
    }

}
