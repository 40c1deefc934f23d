/*
 * Shows the first step of sound-wave pairing: the screen lists two numbered instructions and, on a
 * click of its next button, opens SoundWaveSmartActivity, while start() is how other screens open
 * it.
 */
package com.ralrevel.add_device.ui.soundwave

import android.content.Context
import android.content.Intent
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceSendSoundWaveActivityBinding
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.galtedex.core.utils.clickWithTrigger

class SoundWavePrepareActivity :
    AddBaseActivity<SmbAddDeviceSendSoundWaveActivityBinding>(
        SmbAddDeviceSendSoundWaveActivityBinding::inflate
    ) {

    override fun initData() {
    }

    override fun getBarColor(): Int {
        return ColorRes2.barColor
    }

    override fun initView() {
        getActViewBinding().nextButton.clickWithTrigger {
            SoundWaveSmartActivity.start(this)
        }
        // Builds a two-line tip of the form "1.<step one>\n2.<step two>", so the numbering comes
        // from code and not from the string resources.
        val s = "1." + getString(StringRes2.soundWaveStep1) + "\n2." + getString(StringRes2.soundWaveStep2)
        getActViewBinding().tipsText.setMultiText(s)
    }

    companion object {
        fun start(context: Context) {
            Intent(context, SoundWavePrepareActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

}
