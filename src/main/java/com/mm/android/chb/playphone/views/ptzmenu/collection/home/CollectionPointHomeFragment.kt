/*
 * Runs the PTZ collection-point home panel. onCreate reads the WindowInfo, and initView then hands
 * it, the presenter and this fragment's callbacks to the child CollectionFragment. That child
 * reports loaded and saved presets back through the listener methods, which show or hide the edit
 * button. The edit button opens CollectionPointEditActivity through the launcher registered in
 * initData, and any return from that screen posts a PTZ reopen event. A tip banner is shown until
 * its stored show count reaches KEY_SHOW_COUNT, and closing the panel posts a save event before
 * the fragment removes itself.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.PresetSelectListener
import app.callbacks.RefreshListener
import app.event3.ActionEvent
import app.ids.DrawableRes2
import app.ids.IdRes2
import ids.LayoutRes2
import ids.StringRes2
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.PlayPreferences
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playphone.views.ptz.PtzView
import com.mm.android.chb.playphone.views.ptzmenu.collection.edit.CollectionPointEditActivity
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.mvp.BaseMvpFragment

class CollectionPointHomeFragment : BaseMvpFragment<PlayPresenter3<*, *>>(), PtzView<PlayPresenter3<*, *>>,
    PresetSelectListener, RefreshListener {

    companion object {
        /**
         * This is the most times the tip is counted as shown. For example, a stored count of 9
         * shows the tip and raises the count to 10, and a later view creation that reads 10 hides
         * it.
         */
        private const val KEY_SHOW_COUNT = 10
    }

    private lateinit var mSelectWindowInfo: WindowInfo
    private var mAngleImageView: ImageView? = null
    private var mBtnAdd: ImageView? = null
    private var mTitleView: TextView? = null
    private var mCollectionFragment: CollectionFragment? = null
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    private fun registerResultLauncher() {
        // Registration has to happen before the fragment is started, so initData must run early in
        // the lifecycle.
        requestDataLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleGoBackActivityResult(result)
        }
    }

    /**
     * The result code is ignored, so any return from the edit screen, including a cancel, posts
     * the reopen event.
     */
    private fun handleGoBackActivityResult(result: ActivityResult) {
        val bundle = Bundle()
        // This tells the reopened PTZ panel to land on tab position 1.
        bundle.putInt("PtzMoveToTabPosition", 1)
        PlayHelper.postEventWithBundle(
            ActionEvent.PTZ_RE_OPEN_ACTION,
            bundle
        )
    }

    private fun goToModifyPresetActivity(view: View) {
        // Clears the check flag on every cached preset so that none starts out marked when the
        // edit screen opens.
        for (presetInfo in presets) {
            presetInfo.check = false
        }
        // Dual-eye devices are edited through their PTZ channel
        if (mSelectWindowInfo.device != null && mSelectWindowInfo.device.isDualEye()) {
            // Dual-eye devices pass ptzChannelNum, and all other devices pass channelNum.
            CollectionPointEditActivity.launch(
                requestDataLauncher, requireActivity(), mSelectWindowInfo.deviceSn,
                mSelectWindowInfo.ptzChannelNum, mSelectWindowInfo
            )
        } else {
            CollectionPointEditActivity.launch(
                requestDataLauncher, requireActivity(), mSelectWindowInfo.deviceSn,
                mSelectWindowInfo.channelNum, mSelectWindowInfo
            )
        }
    }

    private var carouselTip: ConstraintLayout? = null
    private var closeTip: ImageView? = null
    private var saveTags = false
    private var tipClick = false
    private var presets: ArrayList<PresetInfo> = arrayListOf()

    override fun initData() {
        registerResultLauncher()
    }

    override fun initPresenter() {
    }

    override fun initView(rootView: View?) {
        carouselTip = rootView?.findViewById(IdRes2.collection_tip_layout)
        closeTip = rootView?.findViewById(IdRes2.collection_tip_close)
        mAngleImageView = rootView?.findViewById(IdRes2.title_left_image)
        mTitleView = rootView?.findViewById(IdRes2.title_text)
        mBtnAdd = rootView?.findViewById(IdRes2.title_right_image)

        mAngleImageView?.setBackgroundResource(DrawableRes2.title_close_icon)
        mBtnAdd?.visibility = View.VISIBLE
        mTitleView?.text = resources.getString(StringRes2.collection_point_title)

        mBtnAdd?.setBackgroundResource(DrawableRes2.title_edit_icon)
        mBtnAdd?.setOnClickListener { goToModifyPresetActivity(it) }

        // The layout must contain a CollectionFragment under this id, because the cast throws
        // otherwise. This also relies on mSelectWindowInfo having been set in onCreate.
        mCollectionFragment =
            childFragmentManager.findFragmentById(IdRes2.smallSSecond) as CollectionFragment
        mCollectionFragment!!.setListCallback(this)
        mCollectionFragment!!.setLoadingCallback(this)
        mCollectionFragment!!.setWindowInfo(mSelectWindowInfo)
        mCollectionFragment?.setPresenter(mPresenter)

        showOperationIcon = rootView?.findViewById(IdRes2.operation_guide_image)
        showOperationIcon?.setOnClickListener { onOperationGuideClick(it) }

        closeTip?.setOnClickListener { onCarouselCloseClick(it) }
        mAngleImageView?.setOnClickListener { onCloseClick(it) }
    }

    private var showOperationIcon: ImageView? = null

    private fun onOperationGuideClick(view: View) {
    }

    private fun onCarouselCloseClick(view: View) {
        carouselTip?.visibility = View.GONE
        tipClick = true
    }

    private fun onCloseClick(view: View) {
        val bundle = Bundle()
        // Reports that the favourite-point panel is now closed, before the fragment removes
        // itself.
        bundle.putBoolean("OPEN_FAVORITE_POINT", false)
        PlayHelper.postEventWithBundle(
            ActionEvent.PTZ_FAVORITE_POINT_SAVE_ACTION,
            bundle
        )
        parentFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    override fun onCollectionPointsLoaded(points: java.util.ArrayList<CollectionPointSelectBean>) {
    }

    override fun onCancel() {
        // A cancel from the child hides the edit button.
        mBtnAdd?.visibility = View.GONE
    }

    override fun onPresetsLoaded(preset: ArrayList<PresetInfo>) {
        // New presets are appended, so presets from successive loads add up in the list.
        presets.addAll(preset)
        mBtnAdd?.visibility = if (presets.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPresetsSaved(preset: ArrayList<PresetInfo>) {
        presets.clear()
        // The saved list replaces the cache, and the edit button stays visible only when it holds
        // more than one preset.
        presets = preset
        mBtnAdd?.visibility = if (preset.size > 1) View.VISIBLE else View.GONE
    }


    override fun setPresenter(presenter: PlayPresenter3<*, *>) {
        this.mPresenter = presenter
    }

    override fun hideProgressDialog() {

    }

    override fun onRefresh() {
        // Once the user has closed the tip, later refreshes leave it hidden for the life of this
        // instance.
        if (tipClick) {
            return
        }
        val count = PlayPreferences.getInstance().getCollectionTipShowCount()
        if (count >= KEY_SHOW_COUNT) {
            carouselTip?.visibility = View.GONE
        } else {
            carouselTip?.visibility = View.VISIBLE
            // saveTags is set in onViewCreated and cleared here, so the stored count rises once
            // per view creation rather than once per refresh.
            if (saveTags) {
                PlayPreferences.getInstance().setCollectionTipShowCount(count + 1)
                saveTags = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a serialized WindowInfo under this key, and requireArguments
        // throws when there are no arguments.
        mSelectWindowInfo = requireArguments().getSerializable("key_window_info") as WindowInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.s_small_s_second, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Making the root clickable keeps touches from passing through to views beneath this
        // panel.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
        saveTags = true
    }

    override fun refreshPresets() {
        // Asks the child list to load its first page again.
        mCollectionFragment?.reloadFirstPage()
    }
}
