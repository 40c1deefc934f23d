/*
 * Waits for a card to be swiped. After loading state from the bundle, startCountdown sends a
 * request (bindUser in bound mode, otherwise saveDevice with the user's id, cards and group) and
 * starts a 30-second countdown in tvCountdown. When the countdown ends, the action button switches
 * to a "continue add" label. The same button either resends the request and restarts the countdown
 * (helper status "try_again") or stops it and cancels the read. Presenter callbacks drive the
 * exit: a read card opens the confirm screen, clearCard closes, hideCardLoading posts a success
 * event and closes, and empty or refresh results only show toasts.
 */
package com.mm.android.deviceaddphone.p_part

import android.os.Bundle
import android.view.View
import app.devicesetup2.ArcAddCardPresenter
import app.mvp.ArcCardView
import app.mvp.ArcUserPresenter
import app.resources2.DrawableRes2
import app.resources2.IdRes2
import app.resources2.StringResourceIds
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.care.common.entity.arc.ArcCardBean
import com.mm.android.care.common.mvp.BaseMvpActivity
import com.mm.android.care.common.utils.AppConstant
import com.mm.android.care.common.widget.CommonTitle
import com.mm.android.care.common.widget.SimpleHandlerCountdownHelper
import com.mm.android.deviceaddmoudle.databinding.ActivityArcAddNewCardBinding
import org.greenrobot.eventbus.EventBus

class ArcAddNewCardActivity<T : ArcUserPresenter> : BaseMvpActivity<T>(), ArcCardView {

    private var commonTitle: CommonTitle? = null
    /**
     * Stays null unless startCountdown found a device, so every use goes through a null check or a
     * safe call.
     */
    private var countdownHelper: SimpleHandlerCountdownHelper? = null
    private val binding: ActivityArcAddNewCardBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityArcAddNewCardBinding.inflate(layoutInflater) }



    override fun initLayout() {
        setContentView(binding.root)
    }

    override fun initPresenter() {
        @Suppress("UNCHECKED_CAST")
        mPresenter = ArcAddCardPresenter(this, this) as T
    }

    override fun initView() {
        commonTitle = findViewById(IdRes2.common_title_view)
        initTitle()
    }

    override fun bindEvent() {
        binding.btnAction.setOnClickListener { onRetryClicked(it) }
    }

    override fun initData() {
        // Must run before startCountdown, which reads device, bound flag and user from the
        // presenter.
        mPresenter.dispatchBundleData(bundle)
        startCountdown()
    }

    override fun showCardLoading() {
    }

    override fun hideCardLoading() {
        // The success event is posted before the screen closes.
        EventBus.getDefault().post(DeviceManagerCommonEvent("device_arc_add_card_success"))

        finish()
    }

    override fun showCardEmpty() {
        showToast(StringResourceIds.arc_card_empty_tip)
    }

    override fun showCard(arcCard: ArcCardBean?) {
        if (arcCard != null) {
            val bundle = Bundle()
            // This bundle, holding the card, the bound flag under "from_arc_home" and the device,
            // is the launch data from which the confirm screen builds its presenter.
            bundle.putSerializable("Arc_Card_Bean", arcCard)
            bundle.putBoolean("from_arc_home", mPresenter.isBound)
            bundle.putSerializable(AppConstant.DEVICE, mPresenter.device)
            goToActivity(ArcAddCardConfirmActivity::class.java, bundle)
            // This screen finishes after starting the confirm screen, so Back from there does not
            // come back to waiting.
            finishSafely()
        }
    }

    override fun clearCard() {
        finishSafely()
    }

    override fun refreshCard() {
        showToast(StringResourceIds.arc_card_refresh_tip)
    }

    private fun initTitle() {
        commonTitle!!.initView(DrawableRes2.ic_title_back, 0, 0)
        commonTitle!!.setTitleTextCenter(getString(StringResourceIds.arc_add_card_title))
        commonTitle!!.setVisibleBottom(0)
        commonTitle!!.setOnTitleClickListener { index ->
            onTitleBarAction(index)
        }
    }

    // Index 0 is the left title button
    private fun onTitleBarAction(index: Int) = if (index == 0) {
        finish()
    } else Unit

    private fun onRetryClicked(view: View) {
        // After a timeout the button restarts the countdown; otherwise it cancels reading
        if (countdownHelper != null && "try_again" == countdownHelper!!.getStatus()) {
            binding.btnAction.setTextStr(getString(StringResourceIds.arc_add_card_swip_again))
            // It restarts with the same 30 seconds as the first start, and the request is resent
            // by the same bound-first rule as in startCountdown.
            countdownHelper!!.reStart(30)

            if (mPresenter.device != null && mPresenter.isBound) {
                mPresenter.bindUser(mPresenter.device, mPresenter.arcUser)
            }  else if (mPresenter.device != null && mPresenter.arcUser != null) {
                mPresenter.saveDevice(mPresenter.device, mPresenter.getArcUser().id, mPresenter.getArcUser().card, mPresenter.arcUser.group)
            }
        } else {
            // The helper exists only if startCountdown created it. That happens only when a
            // device is present, and this branch also runs while the countdown is still going.
            countdownHelper?.stop()
            // Cancelling needs a device; without one only the helper, if any, is stopped.
            if (mPresenter.device != null) {
                mPresenter.cancelAddCard(mPresenter.device)
            }
        }
    }

    private fun startCountdown() {
        // Bound mode takes priority: with a device, the bound flag set and a user, bindUser is
        // sent rather than saveDevice. With no device, neither branch runs, so no request goes out
        // and no countdown starts.
        if (mPresenter!!.device != null && mPresenter!!.isBound) {
            mPresenter!!.bindUser(mPresenter!!.device, mPresenter!!.arcUser)

            countdownHelper = SimpleHandlerCountdownHelper(30, binding.tvCountdown)
            // The bound branch ends in onCountdownFinished and the other in onCountdownTimeout;
            // both update the views the same way.
            countdownHelper?.setHelperListener(SimpleHandlerCountdownHelper.OnSimpleHandlerCountdownHelperListener{
                onCountdownFinished()
            })
            countdownHelper?.start()
        } else if (mPresenter!!.device != null && mPresenter!!.arcUser != null) {
            mPresenter!!.saveDevice(mPresenter!!.device, mPresenter!!.getArcUser().id, mPresenter!!.getArcUser().card, mPresenter!!.arcUser.group)

            countdownHelper = SimpleHandlerCountdownHelper(30, binding.tvCountdown)
            countdownHelper?.setHelperListener(SimpleHandlerCountdownHelper.OnSimpleHandlerCountdownHelperListener {
                onCountdownTimeout()
            })
            countdownHelper?.start()
        }
    }

    private fun onCountdownFinished() {
        // The label is set to "0s" here so it reads zero when the countdown ends.
        binding.tvCountdown.text = "0s"
        binding.btnAction.setTextStr(getString(StringResourceIds.arc_add_card_continue_add))
    }

    private fun onCountdownTimeout() {
        binding.tvCountdown.text = "0s"
        binding.btnAction.setTextStr(getString(StringResourceIds.arc_add_card_continue_add))
    }

    override fun onDestroy() {
        // The countdown is stopped before the base teardown, so it no longer ticks once the screen
        // is gone.
        countdownHelper?.stop()
        super.onDestroy()
    }

    private fun finishSafely() {
        // The guard skips a second finish when showCard or clearCard runs while the screen is
        // already finishing.
        if (!isFinishing) {

            finish()
        }
    }
}
