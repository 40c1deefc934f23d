/*
 * Changes the playback stream type for the presenter's selected window, saves the choice through
 * the channel and device managers, and then asks the presenter to reload records. initPresenter
 * must be called before changePbStream, because updatePlayback reads the lateinit presenter.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2
import com.mm.android.chb.providers.IPlaybackStreamConfig
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.mm.db.ChannelManager
import app.EmbeddedAppHelper
import resources2.StringIds

@Route(path = "/customCorePlay/playModule/playbackStreamConfigProvider")
class PlaybackStreamConfigProvider : IPlaybackStreamConfig {
    /**
     * Reading this before initPresenter throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: PlaybackPresenter2<*, *>
    private val playbackStreamTypes: ArrayList<String> = ArrayList()
    /**
     * Holds the stored stream value 1 or 2, not the zero-based menu index.
     */
    private var mCurPbStream = 1
    init {
        // The two labels come from the application context, with the first stream type at index 0.
        val streams = arrayOf(
            EmbeddedAppHelper.getContext().applicationContext.getString(StringIds.playbackStreamTypeFirst),
            EmbeddedAppHelper.getContext().applicationContext.getString(StringIds.playbackStreamTypeSecond)
        )
        playbackStreamTypes.addAll(streams)
    }
    private fun updatePlayback() {
        val selectIndex: Int = mPresenter.getSelectedIndex()
        // Stops without saving or reloading if the window has no info or no device.
        val realPlayInfo = mPresenter.getWindowInfo(selectIndex) ?: return
        val channelNo = realPlayInfo.channelNum
        val device = realPlayInfo.device ?: return
        // A real channel number updates only that channel's record. A value of -1 updates the
        // device and all of its channels.
        if (channelNo != -1) {
            val channel = ChannelManager.instance().getChannelByDIDAndNum(device.id, channelNo)
            if (channel != null) {
                ChannelManager.instance().updateChannelPlaybackStreamType(channel.id, mCurPbStream)
            }
        } else {
            device.setPlaybackType(mCurPbStream)
            DeviceManager.instance().updateDevice(device)
            ChannelManager.instance().updateChannelsPlaybackStreamType(device.id, mCurPbStream)
        }
        // Reloads records for the current selection after the new stream type is saved.
        mPresenter.requestRecordForWindow(mPresenter.getSelectedIndex())
        mPresenter.setLayoutMode(mCurPbStream)
    }

    override fun changePbStream(selectItem: Int) {
        // -1 means nothing was selected, so the current stream is kept.
        if (selectItem == -1) {
            return
        }
        // Maps the menu index to the stored value: index 1 becomes 2, and any other index, such as
        // 0, becomes 1.
        mCurPbStream = if (selectItem == 1) 2 else 1
        updatePlayback()
    }

    override fun init(context: Context?) {
    }

    override fun initPresenter(presenter: PlaybackPresenter2<*, *>) {
        mPresenter = presenter
    }
}
