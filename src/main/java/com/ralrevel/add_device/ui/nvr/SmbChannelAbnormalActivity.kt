/*
 * Shows NVR channels with abnormal network settings, lets the user repair each one through a
 * dialog or a settings screen, and hands the outcome back to a suspending caller. The companion
 * launch starts the screen through CoroutineActivityResultHelper and turns its result code into a
 * list of fixed channels or a DeviceAddException. Tapping a row runs checkAndShowIpAbnormalDialog,
 * whose Boolean callback marks channels fixed and enables the action button. onBackPressed later
 * reads that enabled state to decide whether to return code 100.
 */
package com.ralrevel.add_device.ui.nvr

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddException
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceWifiChannelAbnormalActvityBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.adapter.SmbChannelAbnormalAdapter
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.nvr.setting.SmbChannelDhcpActivity
import com.ralrevel.add_device.ui.nvr.setting.SmbChannelHighSetActivity
import com.ralrevel.add_device.ui.view.IpAbnormalDialog
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.galtedex.core.utils.clickWithTrigger
import kotlinx.coroutines.launch

class SmbChannelAbnormalActivity :
    AddBaseActivity<SmbAddDeviceWifiChannelAbnormalActvityBinding>(
        SmbAddDeviceWifiChannelAbnormalActvityBinding::inflate
    ) {
    /**
     * Set to an empty string when the intent has no "sn" extra; passed to every settings screen
     * launched from here.
     */
    private lateinit var sn: String

    private lateinit var adapter: SmbChannelAbnormalAdapter

    companion object {
        suspend fun launch(context: Context, sn: String, list: ArrayList<NvrChannelSearchInfo>,helper: CoroutineActivityResultHelper): List<NvrChannelSearchInfo> {
            val intent = Intent(context, SmbChannelAbnormalActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putParcelableArrayListExtra("list", list)
            val result=helper.startActivityForResult(intent)
            // 100: the fixed channels are returned, 101: the flow was left via the button
            return when (result.resultCode){
                // A missing list extra yields an empty list. Any other code, including the default
                // cancel code when back is pressed before any repair, becomes
                // DeviceAddException("102").
                100->result.data!!.getParcelableArrayListExtra<NvrChannelSearchInfo>("list")?: emptyList()
                101->throw DeviceAddException("101")
                else->throw DeviceAddException("102")
            }
        }
    }

    override fun getTitleRes(): Int? =StringRes2.channelAbnormalTitle
    override fun getBarColor(): Int = ColorRes2.barColor

    override fun initView() {
        adapter = SmbChannelAbnormalAdapter { info ->
            checkAndShowIpAbnormalDialog(info){
                if (it){
                    // For an IP conflict, every conflicting item with the same ip is marked fixed;
                    // for example, three channels sharing one address all turn fixed after one
                    // successful repair. Payload 1 asks the adapter for a partial rebind.
                    if (info.ipCrash()){
                        adapter.items.filter {
                            it.ipCrash()&&it.ip==info.ip
                        }.forEach {
                            it.isFixed=true
                            // Items that can't be found in the adapter are skipped, not notified.
                            adapter.itemIndexOfFirst(it).takeIf { it!=RecyclerView.NO_POSITION }?.also {
                                adapter.notifyItemChanged(it,1)
                            }
                        }
                    }else{
                        info.isFixed=true
                        adapter.itemIndexOfFirst(info).takeIf { it!=RecyclerView.NO_POSITION }?.also {
                            adapter.notifyItemChanged(it,1)
                        }
                    }
                    // Enabling the button both allows the action and tells onBackPressed that
                    // there are fixed channels to return.
                    getActViewBinding().actionButton.isEnabled=true
                }
            }
        }
        getActViewBinding().recyclerView.adapter = adapter
        val originalList = intent?.getParcelableArrayListExtra<NvrChannelSearchInfo>("list")
        val sn= intent?.getStringExtra("sn")
        this.sn=sn ?: ""
        adapter.submitList(originalList)

        getActViewBinding().actionButton.clickWithTrigger {
            // Code 101 is set before handing off to linkChannels, so the suspended launch throws
            // DeviceAddException("101") once this screen finishes.
            setResult(101)
            AddChannelFlowProvider.getNvrChannelCallbacks().linkChannels(this, null)
        }
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        // Only fixed items are returned; if nothing was repaired, no result is set here.
        if (getActViewBinding().actionButton.isEnabled){
            val data=Intent()
            data.putParcelableArrayListExtra("list", ArrayList(
                adapter.items.filter { it.isFixed }
            ))
            setResult(100,data)
        }
        super.onBackPressed()
    }

    private fun checkAndShowIpAbnormalDialog(
        info: NvrChannelSearchInfo,
        callback: (Boolean) -> Unit
    ) {
        // Channels where ipAbnormal() is true go straight to the high-settings screen without the
        // dialog. The callback receives that screen's Boolean result, and nothing happens when
        // resultHelper is null.
        if (info.ipAbnormal()){
            lifecycleScope.launch {
                resultHelper?.let { helper ->
                    callback(SmbChannelHighSetActivity.launch(this@SmbChannelAbnormalActivity, sn, info, StringRes2.highSettingsTitle,helper))
                }
            }
            return
        }
        // Other channels let the user pick DHCP or high settings; either screen's Boolean result
        // reaches the same callback.
        IpAbnormalDialog.show(
            fragmentActivity = this,
            dhcp = {
                lifecycleScope.launch {
                    resultHelper?.let { helper ->
                        callback(SmbChannelDhcpActivity.launch(this@SmbChannelAbnormalActivity, sn, info, StringRes2.dhcpTitle,helper))
                    }
                }

            },
            highSetting = {
                lifecycleScope.launch {
                    resultHelper?.let { helper ->
                        callback(SmbChannelHighSetActivity.launch(this@SmbChannelAbnormalActivity, sn, info, StringRes2.highSettingsTitle,helper))
                    }
                }
            },
        )
    }
}
