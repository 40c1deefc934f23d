/*
 * Popup that lists collection points through a CollectionFragment embedded in the host activity.
 * show() stores the activity, binds views, wires this popup into the fragment as its callback and
 * listener, then reloads the fragment's data. setWindowInfo must be called before show(), and
 * setRequestLauncher before the add button is tapped, since both fill lateinit fields. Preset
 * lists pushed in by the fragment decide whether the add button is visible. The content layout's
 * visibility is capped by a shared opening counter and overridden by the user's hide tap.
 */
package app.ui.popup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.callback.ClickListener
import app.callback.CollectionPointCallback
import app.event.ActionEvent
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.PlayHelperState
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter2
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playphone.views.ptzmenu.collection.edit.CollectionPointEditActivity
import com.mm.android.chb.playphone.views.ptzmenu.collection.home.CollectionFragment
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import app.res.DrawableIds
import app.res.IdRes2
import app.res.StringRes2
import pd.i
import sd.d

class CollectionPointPopupWindow @JvmOverloads constructor(
    anchorView: View,
    itemView: View,
    width: Int,
    height: Int
) :
    BasePopWindow(itemView, width, height), View.OnClickListener, d,
    CollectionPointCallback, ClickListener {

    private var presenter: BasePresenter2<*, *>? = null
    private var closeView: ImageView? = null
    private var collectionFragment: CollectionFragment? = null
    private var titleText: TextView? = null
    /**
     * Set by show() and cleared by the first updateVisibility that counts this opening, so
     * repeated updates during one showing raise the shared counter only once.
     */
    private var initialized = false
    private var presetList = ArrayList<PresetInfo>()
    /**
     * Once the hide button sets this, updateVisibility never touches the content layout again for
     * this popup.
     */
    private var userHidden = false

    private var activity: FragmentActivity? = null
    private var favoriteButton: ImageView? = null
    private var addButton: ImageView? = null
    private var hideButton: ImageView? = null
    private var contentLayout: ConstraintLayout? = null
    /**
     * Read by openEditPage, so it must be assigned through setRequestLauncher before the add
     * button is tapped.
     */
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    /**
     * Must be assigned before show(), because bindViews passes it to the fragment; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mSelectWindowInfo: WindowInfo

    /**
     * Not focusable and not outside-touchable, so the popup takes no key focus and is not
     * dismissed by touches outside it.
     */
    init {
        isFocusable = false
        isOutsideTouchable = false
    }

    /**
     * The cast throws if the argument is null or not a FragmentActivity. The activity is stored
     * before bindViews because binding reads its resources and fragment manager.
     */
    override fun show(activity: Activity?) {
        this.activity = activity as FragmentActivity
        this.initialized = true
        val contentView = this.contentView
        this.bindViews(contentView)
        this.initEmptyState()
        this.refreshCollection()
    }

    fun setWindowInfo(windowInfo: WindowInfo) {
        this.mSelectWindowInfo = windowInfo
    }

    fun setRequestLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.requestDataLauncher = launcher
    }

    override fun hideAddButton() {
        this.addButton?.visibility = View.GONE
    }

    /**
     * The passed list is kept by reference, so later addPresets calls append into it. The add
     * button needs more than one preset: size 1 hides it, size 2 shows it.
     */
    override fun setPresetList(list: ArrayList<PresetInfo>) {
        presetList.clear()
        this.presetList = list
        addButton?.visibility = if (list.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Unlike setPresetList, any non-empty result shows the add button, so a single preset is
     * enough here.
     */
    override fun addPresets(list: ArrayList<PresetInfo>) {
        presetList.addAll(list)
        addButton?.visibility = if (presetList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Views come from the popup's content view, but the fragment is looked up in the activity's
     * fragment manager; the cast throws if that id is missing or holds another fragment type.
     */
    private fun bindViews(view: View) {
        contentLayout = view.findViewById(IdRes2.content_layout)
        hideButton = view.findViewById(IdRes2.hide_button)
        favoriteButton = view.findViewById(IdRes2.favorite_button)
        titleText = view.findViewById(IdRes2.title_text)
        addButton = view.findViewById(IdRes2.add_button)

        favoriteButton?.setBackgroundResource(DrawableIds.favorite_button_bg)
        // Forced visible on every bind; preset updates and hideAddButton may hide it again
        // afterwards.
        addButton?.visibility = View.VISIBLE
        titleText?.text = activity?.resources?.getString(StringRes2.collection_title)
        addButton?.setBackgroundResource(DrawableIds.add_button_bg)

        addButton?.setOnClickListener { openEditPage(it) }

        val fragment = activity?.supportFragmentManager?.findFragmentById(IdRes2.collection_fragment)
        collectionFragment = fragment as CollectionFragment
        fragment.setCallBack(this)
        fragment.setListener(this)
        fragment.setWindowInfo(mSelectWindowInfo)
        presenter?.let { collectionFragment?.setPresenter(it) }

        closeView = view.findViewById(IdRes2.close_view)
        closeView?.setOnClickListener { onCloseClick(it) }
        hideButton?.setOnClickListener { onHideClick(it) }
        favoriteButton?.setOnClickListener { onFavoriteClick(it) }
    }

    private fun initEmptyState() {
    }

    private fun refreshCollection() {
        refreshFragment()
    }

    // Shows the content layout on at most ten openings, unless the user has hidden it.
    override fun updateVisibility() {
        if (!userHidden) {
            // The counter lives in the PlayHelperState singleton, so it is shared across popup
            // instances. For example, a count of 9 shows the layout and stores 10, and every later
            // opening then hides it.
            val current = PlayHelperState.getInstance().getShowCount()
            if (current < 10) {
                contentLayout?.visibility = View.VISIBLE
                if (initialized) {
                    PlayHelperState.getInstance().setShowCount(current + 1)
                    initialized = false
                }
            } else {
                contentLayout?.visibility = View.GONE
            }
        }
    }

    private fun onCloseClick(view: View) {
    }

    /**
     * Sets the flag along with hiding, so a later updateVisibility cannot reshow the layout.
     */
    private fun onHideClick(view: View) {
        contentLayout?.visibility = View.GONE
        userHidden = true
    }

    /**
     * Posts the favorite-point save action with OPEN_FAVORITE_POINT set to false, then closes the
     * popup.
     */
    private fun onFavoriteClick(view: View) {
        val bundle = Bundle()
        bundle.putBoolean("OPEN_FAVORITE_POINT", false)
        PlayHelper.postEventWithBundle(ActionEvent.ptzFavoritePointSaveAction, bundle)
        dismiss()
    }

    /**
     * Clears every preset's check flag before launching the edit page. A missing or non-dual-eye
     * device uses channelNum, while a dual-eye device uses ptzChannelNum. activity!! throws if
     * show() has not run.
     */
    private fun openEditPage(view: View) {
        presetList.forEach { it.isCheck = false }
        val info = mSelectWindowInfo
        if (info.device == null || !info.device.isDualEye) {
            CollectionPointEditActivity.starter.launch(
                requestDataLauncher,
                activity!!,
                info.deviceSn,
                info.channelNum,
                info
            )
            return
        }
        CollectionPointEditActivity.starter.launch(
            requestDataLauncher,
            activity!!,
            info.deviceSn,
            info.ptzChannelNum,
            info
        )
    }

    /**
     * A no-op until show() has bound the fragment; a null result is passed on to the fragment
     * unchanged.
     */
    fun refreshResults(result: ArrayList<PresetInfo>?) {
        collectionFragment?.showPresets(result)
    }

    override fun sf(refreshLayout: i) {
    }

    override fun onPointsSelected(list: ArrayList<CollectionPointSelectBean>) {
    }

    override fun onClick(view: View?) {
    }

    /**
     * Does nothing until show() has bound the fragment.
     */
    fun refreshFragment() {
        collectionFragment?.reloadData()
    }

    /**
     * Must be called before show(), because bindViews hands the presenter to the fragment only
     * once.
     */
    fun setPresenter(presenter: PlayPresenter<*, *>?) {
        this.presenter = presenter
    }
}
