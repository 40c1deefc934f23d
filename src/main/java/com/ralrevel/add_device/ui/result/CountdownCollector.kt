/*
 * Shows a remaining-seconds countdown as two-digit minutes and seconds in the password-limit view,
 * and enables the retry button once the count runs out.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultDevicePwdLimitViewBinding
import kotlinx.coroutines.flow.FlowCollector

class CountdownCollector(
    private val binding: SmbAddDeviceLinkResultDevicePwdLimitViewBinding
) : FlowCollector<Long> {

    private suspend fun showCountdown(remainSeconds: Long) {
        if (remainSeconds > 0L) {
            // 将剩余秒数拆分为分钟和秒
            val seconds = 60
            // For example, 125 seconds shows "02" and "05"; padStart only pads, so 6000 seconds
            // shows "100" minutes.
            binding.minuteText.text = (remainSeconds / seconds).toString().padStart(2, '0')
            binding.secondText.text = (remainSeconds % seconds).toString().padStart(2, '0')
        } else {
            // Zero or negative values show 00:00; this class only ever enables retry, never
            // disables it.
            binding.minuteText.text = "00"
            binding.secondText.text = "00"

            binding.retryButton.isEnabled = true
        }
    }

    override suspend fun emit(value: Long) {
        showCountdown(value)
    }
}
