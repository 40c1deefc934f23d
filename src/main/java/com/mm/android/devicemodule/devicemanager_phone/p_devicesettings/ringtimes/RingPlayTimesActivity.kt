/*
 * Shows the ring play counts 1 to 10, checks the one passed in the launching intent, and sends a
 * tapped count to the device through RingPlayTimesViewModel. The view model's loading flag and
 * toast tip are observed to show a progress dialog and messages. Only on a true result does the
 * screen move the check mark, return the chosen count as the "ring_time" extra with RESULT_OK, and
 * finish. onCreate sets the layout and view model before subscribing and filling the list, since
 * the setup and click handler use both.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device

class RingPlayTimesActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: RingPlayTimesViewModel
    private var device: Device? = null
    private var channelId: String? = null
    private var ringTime = ""
    /**
     * Built on first use, so the adapter getter and initData share one instance.
     */
    private val adapterDelegate by lazy { RingPlayTimesAdapter() }
    private val adapter: RingPlayTimesAdapter
        get() = adapterDelegate

    private fun initData() {
        device = intent.getSerializableExtra("device") as Device?
        channelId = intent.getIntExtra("channel_id", -1).toString()
        ringTime = intent.getStringExtra("ring_time").orEmpty()
        rvRingTimes.layoutManager = LinearLayoutManager(this)
        rvRingTimes.adapter = adapter
        val list = mutableListOf<RingTimesBean>()
        // Items hold the strings "1" to "10"; an item starts checked only if it equals the
        // incoming ringTime, so "3" checks the third row while an empty or out-of-range value
        // checks none.
        for (i in 1..10) {
            list.add(RingTimesBean(i.toString(), i.toString() == ringTime))
        }
        adapter.setNewInstance(list)
        adapter.setOnItemClickListener { _, _, position ->
            list[position]
                .apply {
                    // Inside apply, ringTime resolves to the tapped item's value, not the activity
                    // field, so the requested count is the new one.
                    viewModel.setRingPlayTimes(device, ringTime, channelId!!) { bRet ->
                        if (bRet) {
                            showToast(R.string.base_center_common_operation_success)
                            list.forEach { item -> item.isSelected = false }
                            list[position].isSelected = true
                            // Refreshes every row because the previously checked one can be
                            // anywhere in the list.
                            adapter.notifyItemRangeChanged(0, list.size)
                            mActivity.apply {
                                // Here mActivity is the innermost receiver, so this assigns the
                                // activity field that is put into the result intent.
                                ringTime = list[position].ringTime
                                setResult(
                                    RESULT_OK, Intent().apply {
                                        putExtra("ring_time", mActivity.ringTime)
                                    }
                                )
                                finish()
                            }
                        }
                    }
                }
        }
    }

    private val mActivity get() = this@RingPlayTimesActivity

    // The views of r_activity_ring_play_time_list.
    private val rvRingTimes: RecyclerView get() = findViewById(R.id.rvRingTimes)
    private val ivLeft: ImageView get() = findViewById(R.id.ivLeft)
    private val tvLeftDesc: TextView get() = findViewById(R.id.tvLeftDesc)
    private val tvRight: TextView get() = findViewById(R.id.tvRight)
    private val tvMiddle: TextView get() = findViewById(R.id.tvMiddle)

    private fun initView() {
        this.ivLeft.setBackgroundResource(R.drawable.r_channel_back_selector)
        this.ivLeft.setOnClickListener(this)
        this.tvLeftDesc.visibility = View.INVISIBLE
        // The save text is set but hidden; a row tap applies the value directly.
        this.tvRight.apply {
            text = resources.getString(R.string.common_device_light_eye_save)
            visibility = View.GONE
        }
        tvMiddle.text = resources.getString(R.string.r_ring_time)
    }

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { t ->
            if (t) {
                showProgressDialog(R.string.common_loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        viewModel.toastTip.observe(this) { t ->
            showToast(t)
        }

    }

    override fun onClick(view: View?) {
        // A null view maps to -1, which matches no branch.
        when (view?.id ?: -1) {
            R.id.ivLeft -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.r_activity_ring_play_time_list)
        viewModel = ViewModelProvider(this)[RingPlayTimesViewModel::class.java]
        subscribeUI()
        initView()
        initData()
    }
}
