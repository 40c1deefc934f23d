/*
 * Lets the user choose which of a device's channels subscribe to one alarm type, in a bottom
 * dialog with a checkable channel list. The static show method packs the alarm id and the device
 * into the arguments. initData reads them back, sets the title, builds the adapter and passes both
 * values to the presenter in an Intent, and the presenter answers through showChannels. The
 * select-all row and the adapter's per-item callback both use updateCheckIcons to keep the header
 * check state in line with the list. Confirm hands the adapter's items to the presenter and
 * dismisses only when it reports success.
 */
package com.mm.android.devicemodule.devicemanager_phone.dialog

import app.face.AlarmSubscribeManager
import ability.ChannelListView3
import ability.ChannelSelectPresenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmChannelPresenter
import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelCheckAdapter
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CustomStatusPageView
import com.galtedex.core.utils.ScreenUtils2

import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2
import resources6.StyleIds

import app.device5.ChannelItem2

class SubscribeChannelDialogFragment : BaseMvpDialogFragment<ChannelSelectPresenter>(), ChannelListView3 {

    private var view_outside: ConstraintLayout? = null
    private var view_content: LinearLayout? = null
    private var view_footer: ConstraintLayout? = null
    private var tv_title: TextView? = null
    private var view_cancel: RelativeLayout? = null
    private var listView: ListView? = null
    private var view_selectAll: LinearLayout? = null
    private var view_confirm: RelativeLayout? = null
    private var ivCheck: ImageView? = null
    private var ivCheckBox: ImageView? = null
    private var statusView: CustomStatusPageView? = null

    private var alarmId: Int? = null
    private var device: DeviceEntity? = null
    private var adapter: ChannelCheckAdapter? = null

    /**
     * A tap on the outside area dismisses the dialog. The empty listeners on the status page,
     * content and footer take taps inside the sheet, so those taps do not count as outside taps.
     */
    private fun initListener() {
        view_outside?.setOnClickListener { dismiss() }
        statusView?.setOnClickListener { }
        view_content?.setOnClickListener { }
        view_footer?.setOnClickListener { }
        //取消
        view_cancel?.setOnClickListener { dismiss() }
        //全选
        view_selectAll?.setOnClickListener {
            // Reads the current state and applies its inverse to both the icons and every item, so
            // the row toggles between all checked and none checked. With no adapter yet, the state
            // counts as unchecked and only the icons change.
            val checked = adapter?.isAllChecked() ?: false
            updateCheckIcons(!checked)
            adapter?.setAllChecked(!checked)
        }
        //保存
        view_confirm?.setOnClickListener {
            // Without a presenter nothing is saved, and without an adapter an empty list is sent.
            // On failure the dialog stays open and this code shows no message.
            if (null != mPresenter) {
                val list = adapter?.data ?: mutableListOf()
                mPresenter?.saveAlarmSubscribe(list) { isSuccess ->
                    if (isSuccess) {
                        showToastInfo(StringRes2.device_alarm_subscribe_success, 20000)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun showChannels(data: MutableList<ChannelItem2>?, isShowLoading: Boolean) {
        // Null and empty lists both show the empty page. The adapter still receives the value, and
        // the header icons are then recomputed from it.
        if (data.isNullOrEmpty()) {
            statusView?.visibility = View.VISIBLE
            statusView?.showEmptyView()
        } else {
            statusView?.visibility = View.GONE
        }
        adapter?.data = data
        updateCheckIcons(adapter?.isAllChecked() ?: false)
    }


    /**
     * Checked shows the filled checkbox plus a visible check mark. Unchecked shows the empty
     * checkbox and removes the mark from the layout.
     */
    private fun updateCheckIcons(checked: Boolean) {
        if (checked) {
            ivCheckBox?.setImageResource(DrawableRes2.checkbox_checked)
            ivCheck?.visibility = View.VISIBLE
            ivCheck?.setImageResource(DrawableRes2.icon_check)
        } else {
            ivCheckBox?.setImageResource(DrawableRes2.checkbox_unchecked)
            ivCheck?.visibility = View.GONE
        }
    }

    override fun showTitle(title: String?) {

    }


    override fun updateSelectAllText(isShow: Boolean) {

    }

    override fun initData() {
        // If the arguments exist but lack the key, this yields -1. It is null only when no
        // arguments were set, and in that case the title stays unset.
        alarmId = arguments?.getInt("alarmId", -1)
        device = arguments?.getSerializable("deviceEntity") as? DeviceEntity
        context?.let { c ->
            alarmId?.let {
                tv_title?.text = AlarmSubscribeManager.getInstance().getAlarmName(c, it)
            }
        }
        // The adapter and the presenter request are set up only when a context exists. Each item
        // toggle the adapter reports refreshes the select-all icons.
        context?.let { c ->
            adapter = ChannelCheckAdapter(c, ResourceIds2.item_subscribe_channel) { _, _ ->
                updateCheckIcons(adapter?.isAllChecked() ?: false)
            }
            listView?.adapter = adapter
            val intent = Intent()
            intent.putExtra("alarmId", alarmId)
            intent.putExtra("deviceEntity", device)
            // The presenter gets its input as Intent extras under the same keys used in the
            // arguments. This call is skipped if initPresenter has not created a presenter yet.
            mPresenter?.dispatchIntentData(intent)
        }
        initListener()
    }

    override fun initPresenter() {
        context?.let {
            // Without a context no presenter is created, which turns off both loading through
            // initData and saving on confirm.
            mPresenter = AlarmChannelPresenter(this, it)
        }
    }

    override fun onChannelClick(changedChannel: ChannelItem2?) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the bottom dialog theme to
        // take effect.
        setStyle(STYLE_NORMAL, StyleIds.DialogBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        dialog?.window?.setDimAmount(0.4f)
        return inflater.inflate(ResourceIds2.dialog_subscribe_channel, container, false)
    }

    override fun initView(view: View?) {
        view_outside = view?.findViewById(ResourceIds.view_outside)
        view_content = view?.findViewById(ResourceIds.view_content)
        view_footer = view?.findViewById(ResourceIds.view_footer)
        tv_title = view?.findViewById(ResourceIds.tv_title)
        view_cancel = view?.findViewById(ResourceIds.view_cancel)
        listView = view?.findViewById(ResourceIds.list_view)
        view_selectAll = view?.findViewById(ResourceIds.view_select_all)
        view_confirm = view?.findViewById(ResourceIds.view_confirm)
        ivCheck = view?.findViewById(ResourceIds.iv_check)
        ivCheckBox = view?.findViewById(ResourceIds.iv_check_box)
        statusView = view?.findViewById(ResourceIds.status_view)
        statusView?.setEmptyTip(resources.getString(StringRes2.channel_empty_tip))
        context?.let { c ->
            try {
                val params: ViewGroup.LayoutParams? = view_content?.layoutParams
                val screenHeight = ScreenUtils2.getScreenHeight(c)
                if (params is ConstraintLayout.LayoutParams) {
                    // Sizes the content so the whole sheet stays between 40% and 90% of the screen
                    // height once two fixed amounts of 56dp and 72dp are subtracted. For example,
                    // a 2000px screen at 3x density gives a maximum of 1800 - 168 - 216 = 1416px
                    // and a minimum of 800 - 384 = 416px.
                    params.matchConstraintMaxHeight = (screenHeight * 0.9).toInt() - UIUtils.dp2px(c, 56f) - UIUtils.dp2px(c, 72f)
                    params.matchConstraintMinHeight = (screenHeight * 0.4).toInt() - UIUtils.dp2px(c, 56f) - UIUtils.dp2px(c, 72f)
                    view_content?.layoutParams = params
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Also used as the fragment tag in show.
         */
        private val TAG = SubscribeChannelDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Does nothing, with no message, when the fragment manager or the alarm id is null. A null
         * device is stored as it is and comes back as null in initData.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, alarmId: Int?, device: DeviceEntity?) {
            if (null == fragmentManager) {
                return
            }
            alarmId ?: return
            with(SubscribeChannelDialogFragment()) {
                arguments = Bundle().apply {
                    putInt("alarmId", alarmId)
                    putSerializable("deviceEntity", device)
                }
                show(fragmentManager, SubscribeChannelDialogFragment.getTag())
            }
        }
    }
}
