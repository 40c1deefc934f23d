/*
 * Confirms that a card just read should be added to a user. The presenter is built from the
 * launching bundle, and initData shows either a prompt plus the card id or the chosen user's name.
 * The confirm button is enabled only while device, user and card all exist. The associated-user
 * row opens a user picker (request 10001), whose result updates the presenter and the row. Confirm
 * appends the card id to the user's card list and asks the presenter to send it; in this screen
 * showCardLoading reports failure, while hideCardLoading reports success, posts a modify event and
 * closes.
 */
package com.mm.android.deviceaddphone.p_part

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.devicesetup2.ArcAddCardPresenter
import app.mvp.ArcCardView
import app.mvp.ArcUserPresenter
import app.resources2.ColorRes2
import app.resources2.DrawableRes2
import app.resources2.IdRes2
import app.resources2.StringResourceIds
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.care.common.entity.arc.ArcCardBean
import com.mm.android.care.common.entity.arc.ArcUserBean
import com.mm.android.care.common.mvp.BaseMvpActivity
import com.mm.android.care.common.utils.AppConstant
import com.mm.android.care.common.widget.CommonTitle
import com.mm.android.deviceaddmoudle.databinding.ActivityArcAddCardConfirmBinding
import org.greenrobot.eventbus.EventBus

class ArcAddCardConfirmActivity<T : ArcUserPresenter> : BaseMvpActivity<T>(), ArcCardView {

    private var commonTitle: CommonTitle? = null
    /**
     * With LazyThreadSafetyMode.NONE the binding is inflated on first access without locking, so
     * it must be touched only from the UI thread.
     */
    private val binding: ActivityArcAddCardConfirmBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityArcAddCardConfirmBinding.inflate(layoutInflater) }

    override fun initLayout() {
        setContentView(binding.root)
    }

    override fun initPresenter() {
        // The cast is unchecked: the screen works only when ArcAddCardPresenter satisfies the type
        // argument T.
        @Suppress("UNCHECKED_CAST")
        mPresenter = ArcAddCardPresenter(this, this) as T
    }

    override fun initView() {
        // The title view must be found before initTitle, which dereferences it with !!.
        commonTitle = findViewById(IdRes2.common_title_view)
        initTitle()
    }

    override fun bindEvent() {
        binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
        binding.itemAssociatedUser.setOnClickListener { onAssociatedUserClicked(it) }
    }

    override fun initData() {
        // Loads device, user, card and the bound flag from the launch bundle; every presenter read
        // below depends on it running first.
        mPresenter.dispatchBundleData(bundle)
        // In bound mode the row shows a hint-coloured prompt with its arrow, and the card id is
        // shown; otherwise it shows the user's name in the primary colour without the arrow.
        if (mPresenter.isBound) {
            binding.itemAssociatedUser.setLeftText(getString(StringResourceIds.arc_home_add_card_find_card_id))
            binding.itemAssociatedUser.setLeftTextColor(resources.getColor(ColorRes2.text_hint))
            binding.itemAssociatedUser.showRightIvView(true)
            binding.tvCardId.text = mPresenter.arcCard.cardId
        } else {
            binding.itemAssociatedUser.setLeftText(mPresenter.arcUser.name)
            binding.itemAssociatedUser.setLeftTextColor(resources.getColor(ColorRes2.text_primary))
            binding.itemAssociatedUser.showRightIvView(false)
        }
        // Enablement rule, repeated in bindUserInfo: all three of device, user and card are
        // non-null, otherwise the button is disabled and dimmed to half opacity.
        if (mPresenter.device != null && mPresenter.arcUser != null && mPresenter.arcCard != null) {
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.alpha = 1f
        } else {
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.alpha = 0.5f
        }
    }

    /**
     * This callback shows the failure toast and clears the progress dialog, leaving the screen
     * open so the user can try again.
     */
    override fun showCardLoading() {
        showToast(StringResourceIds.arc_card_operation_failed)
        hideProgressDialog()
    }

    /**
     * Success path: toast first, then notifyModifyAndFinish posts the event and closes.
     */
    override fun hideCardLoading() {
        showToast(StringResourceIds.arc_card_operation_succeeded)
        notifyModifyAndFinish()
    }

    /**
     * These ArcCardView callbacks have no effect on this screen.
     */
    override fun showCardEmpty() {
    }

    override fun showCard(arcCard: ArcCardBean?) {
    }

    override fun clearCard() {

    }


    override fun refreshCard() {

    }

    private fun initTitle() {
        commonTitle!!.initView(DrawableRes2.ic_title_back, 0, 0)
        commonTitle!!.setTitleTextCenter(getString(StringResourceIds.arc_add_card_title))
        commonTitle!!.setVisibleBottom(0)
        // The tapped index is passed on; only index 0 closes the screen.
        commonTitle!!.setOnTitleClickListener { index ->
            onTitleBarAction(index)
        }
    }

    // Index 0 is the left title button
    private fun onTitleBarAction(index: Int) = if (index == 0) {
        finish()
    } else Unit

    /**
     * The device goes to the picker, and the request code 10001 must match the check in
     * onActivityResult.
     */
    private fun onAssociatedUserClicked(view: View) {
        val bundle = Bundle()
        bundle.putSerializable(AppConstant.DEVICE, mPresenter.device)
        goToActivityForResult(ArcCardAssociatedUserActivity::class.java, bundle, 10001)
    }

    private fun onConfirmClicked(view: View) {
        if (mPresenter.device != null && mPresenter.arcUser != null && mPresenter.arcCard != null) {

            // The card list is created when missing, so that the contains and add calls below have
            // a list to work on.
            if (mPresenter.arcUser.card == null) {
                mPresenter.arcUser.card = ArrayList<String>()
            }

            // Duplicate guard: with cards ["A1"] and read card "A1" only a toast is shown; with
            // "B2" the list becomes ["A1","B2"] in place before unbindUser is called with the
            // updated user.
            if (!mPresenter.arcUser.card.contains(mPresenter.arcCard.cardId)) {
                mPresenter.arcUser.card.add(mPresenter.arcCard.cardId)
                mPresenter.unbindUser(mPresenter.device, mPresenter.arcUser)
            } else {
                showToast(StringResourceIds.arc_card_already_added)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 10001 is handled, and the Intent is expected to carry
        // a bundle under BUNDLE_KEY.
        if (10001 == requestCode && android.app.Activity.RESULT_OK == resultCode) {

            val bundle = data!!.getBundleExtra(AppConstant.BUNDLE_KEY)
            if (bundle != null) {
                val arcUserBean = bundle?.getSerializable("Arc_User_Bean") as ArcUserBean?
                mPresenter.updateUser(arcUserBean)
                bindUserInfo(arcUserBean)
            }
        }
    }

    private fun bindUserInfo(arcUserBean: ArcUserBean?) {
        if (arcUserBean != null) {
            binding.itemAssociatedUser.setLeftText(arcUserBean.name)
            binding.itemAssociatedUser.setLeftTextColor(resources.getColor(ColorRes2.text_primary))
            // Unlike initData's unbound branch, a picked user keeps the row arrow visible so the
            // user can be changed again.
            binding.itemAssociatedUser.showRightIvView(true)
        }

        if (mPresenter.device != null && mPresenter.arcUser != null && mPresenter.arcCard != null) {
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.alpha = 1f
        } else {
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.alpha = 0.5f
        }
    }

    private fun notifyModifyAndFinish() {
        // The guard keeps the event and finish from running again once the screen is already
        // finishing.
        if (!isFinishing) {
            EventBus.getDefault().post(DeviceManagerCommonEvent("device_arc_part_modify_relay_enable"))

            finish()
        }
    }
}
