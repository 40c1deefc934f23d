/*
 * A non-focusable popup that hosts the collection-point list fragment. It shows an edit button
 * that opens the collection point edit screen through an activity-result launcher, and a tip that
 * can be closed and is shown a limited number of times. setWindowInfo must run before initContent,
 * because initViews reads the late-initialized window info. setRequestDataLauncher must run before
 * the edit button is tapped, and setPresenter must run before initContent for the fragment to get
 * the presenter. The fragment reports back through the preset and loading callbacks, which set the
 * edit button's visibility and the tip's visibility.
 */
package dorvonor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.callbacks.PresetSelectListener
import app.callbacks.RefreshListener
import app.event3.ActionEvent
import res.R
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.PlayPreferences
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playphone.views.ptzmenu.collection.edit.CollectionPointEditActivity
import com.mm.android.chb.playphone.views.ptzmenu.collection.home.CollectionFragment
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CollectionPointPopup(
    anchorView: View,
    view: View?,
    width: Int,
    height: Int
) : BasePopWindow(view, width, height), View.OnClickListener,
    OnRefreshListener, PresetSelectListener, RefreshListener {
    private var mActivity: FragmentActivity? = null
    private lateinit var mSelectWindowInfo: WindowInfo
    private var mPresenter: PlayPresenter3<*, *>? = null
    private var mClCollectionTip: ConstraintLayout? = null
    private var mIvClose: ImageView? = null
    private var mIvClose2: ImageView? = null
    private var mIvFavorite: ImageView? = null
    private var mIvEdit: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mCollectionFragment: CollectionFragment? = null
    /**
     * Collects presets from onPresetsLoaded, and onPresetsSaved replaces it with the saved list;
     * the edit click clears every entry's check flag before launching.
     */
    private var mPresetList = ArrayList<PresetInfo>()
    /**
     * Late-initialized, so tapping edit before setRequestDataLauncher throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    // whether the next display of the collection tip should be counted
    private var mShowCount = false
    // set once the user has closed the collection tip
    private var mIsManual = false

    init {
        // 点击后PopupWindow以外的区域不会消失
        isFocusable = false
        // 触摸后PopupWindow以外的区域不会消失
        isOutsideTouchable = false
    }

    /**
     * 预置点刷新
     */
    fun refreshCollection() {
        mCollectionFragment?.let {
            it.reloadFirstPage()
        }
    }

    fun setRequestDataLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.requestDataLauncher = launcher
    }

    override fun initContent(activity: Activity?) {
        // The cast throws if the activity is null or not a FragmentActivity; it runs before
        // initViews, which needs the activity for the title and the fragment lookup.
        mActivity = activity as FragmentActivity
        // Arms the counter so that the next tip display after this open adds exactly one to the
        // stored count.
        mShowCount = true
        val contentView = contentView
        initViews(contentView)
        initPlaceholder()
        reloadCollections()
    }

    private fun reloadCollections() {
        refreshCollection()
    }

    private fun initViews(rootView: View) {
        mClCollectionTip = rootView.findViewById(R.id.cl_point_collection_tip)
        mIvClose = rootView.findViewById(R.id.iv_point_collection_tip_close)
        mIvFavorite = rootView.findViewById(R.id.iv_point_collection_favorite)
        mTvTitle = rootView.findViewById(R.id.tv_point_collection_title)
        mIvEdit = rootView.findViewById(R.id.iv_point_collection_edit)
        mIvFavorite?.setBackgroundResource(R.drawable.ptz_collection_favorite_point_bg)
        mIvEdit?.visibility = View.VISIBLE
        mTvTitle?.text =
            mActivity?.resources?.getString(R.string.ptz_collection_point_title)
        mIvEdit?.setBackgroundResource(R.drawable.ptz_edit_icon_bg)
        mIvEdit?.setOnClickListener {
            mPresetList.forEach {
                it.check = false
            }

            // Dual-eye devices open the editor on their PTZ channel; all other devices use the
            // plain channel number.
            if (mSelectWindowInfo.device != null && mSelectWindowInfo.device.isDualEye()) {
                CollectionPointEditActivity.launch(
                    requestDataLauncher,
                    mActivity!!,
                    mSelectWindowInfo.deviceSn,
                    mSelectWindowInfo.ptzChannelNum,
                    mSelectWindowInfo
                )
            } else {
                CollectionPointEditActivity.launch(
                    requestDataLauncher,
                    mActivity!!,
                    mSelectWindowInfo.deviceSn,
                    mSelectWindowInfo.channelNum,
                    mSelectWindowInfo
                )
            }
        }
        // The fragment is found in the host activity's fragment manager, not inside the popup
        // view; if none has this id, the cast to a non-null type throws.
        mCollectionFragment =
            mActivity?.supportFragmentManager?.findFragmentById(R.id.ptz_collection_fragment) as CollectionFragment
        mCollectionFragment?.setListCallback(this)
        mCollectionFragment?.setLoadingCallback(this)
        // Reads the late-initialized window info, so setWindowInfo must have been called before
        // initContent.
        mCollectionFragment?.setWindowInfo(mSelectWindowInfo)
        // The presenter is passed on only if setPresenter ran before initContent.
        mPresenter?.let { mCollectionFragment?.setPresenter(it) }

        mIvClose2 = rootView.findViewById(R.id.popupWindowClose)
        mIvClose2?.setOnClickListener {
        }

        mIvClose?.setOnClickListener { v: View ->
            mClCollectionTip?.visibility = View.GONE
            mIsManual = true
        }
        mIvFavorite?.setOnClickListener({ v: View? ->
            val bundle = Bundle()
            // Posts the save action with the favorite panel flag false, then closes this popup.
            bundle.putBoolean("OPEN_FAVORITE_POINT", false)
            PlayHelper.postEventWithBundle(ActionEvent.PTZ_FAVORITE_POINT_SAVE_ACTION, bundle)
            dismiss()
        })
    }

    private fun initPlaceholder() {
    }

    fun setPresenter(presenter: PlayPresenter2<*, *>?) {
        mPresenter = presenter
    }

    fun setWindowInfo(windowInfo: WindowInfo) {
        mSelectWindowInfo = windowInfo
    }

    override fun onCancel() {
        mIvEdit?.visibility = View.GONE
    }

    override fun onPresetsLoaded(list: ArrayList<PresetInfo>) {
        // Appends without clearing or removing duplicates, so once any non-empty list arrives, the
        // edit button stays visible until a save changes it.
        mPresetList.addAll(list)
        mIvEdit?.visibility = if (mPresetList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the list with the caller's instance; the edit button hides for zero or one preset,
     * so a size of 1 gives GONE and a size of 2 gives VISIBLE.
     */
    override fun onPresetsSaved(list: ArrayList<PresetInfo>) {
        mPresetList.clear()
        mPresetList = list
        if (list.size <= 1) {
            mIvEdit?.visibility = View.GONE
        } else {
            mIvEdit?.visibility = View.VISIBLE
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    fun showCollection(presetList: ArrayList<PresetInfo>?) {
        mCollectionFragment?.showPresetList(presetList);
    }

    override fun onCollectionPointsLoaded(list: ArrayList<CollectionPointSelectBean>) {
    }

    override fun onClick(v: View?) {
    }

    override fun onRefresh() {
        // Once the user has closed the tip, refreshes never show it again during this popup's
        // life.
        if (mIsManual) {
            return
        }
        var showCount = PlayPreferences.getInstance().collectionTipShowCount
        // For example, a stored count of 9 shows the tip and stores 10, so the tip stays hidden
        // from the next open on.
        if (showCount >= 10) {
            mClCollectionTip?.visibility = View.GONE
        } else {
            mClCollectionTip?.visibility = View.VISIBLE
            if (mShowCount) {
                PlayPreferences.getInstance().setCollectionTipShowCount(++showCount)
                mShowCount = false
            }
        }
    }
}
