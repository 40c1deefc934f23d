/*
 * A popup window for PTZ control. It holds a rudder, top and bottom side images in two containers,
 * a lock toggle, and a tab bar over a ViewPager2 of caller-supplied fragments. initContent must
 * run first: it stores the activity and looks up the views. setData then stores the titles and
 * fragments and posts setupViewPager. That method installs the adapter, the TabLayoutMediator and
 * the page callback. When a page is selected, the tabs are recolored, the presenter is handed to
 * that PtzView fragment, and it is told it was selected. The toggle asks toggleCallback before
 * locking, and only a true result dims and disables the controls. release undoes the mediator and
 * the callback.
 */
package com.mm.android.chb.playphone.views.ptz

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playmodule.views.rudder.RudderNew
import com.galtedex.core.utils.ToastUtils
import app.ptz.PtzOperationCaps as CruiseListener
import app.lormevik.PlayProviders
import app.ids.ColorRes2
import app.ids.IdRes2
import app.ids.ViewIds

class PTZPopWindow(contentView: View, width: Int, height: Int) :
    BasePopWindow(contentView, width, height), View.OnClickListener {

    /**
     * Passed to each PtzView fragment when its page is selected. While it is null, no presenter is
     * passed.
     */
    var presenter: PlayPresenter3<*, *>? = null
    lateinit var mCloseImg: ImageView
    /**
     * mTitle and mFragment are set together by setData and pair up by index: title i labels
     * fragment i. Reading either before setData throws, because they are lateinit.
     */
    lateinit var mTitle: List<String>
    lateinit var mFragment: List<Fragment>
    lateinit var mTabLayout: TabLayout
    /**
     * Set in initContent. It serves for resources, inflation and toasts, and it is cast to
     * FragmentActivity to host the pager adapter.
     */
    lateinit var mActivity: Activity
    private var viewPager: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var leftTopImage: ImageView? = null
    private var rightTopImage: ImageView? = null
    private var leftContainer: LinearLayout? = null
    private var leftBottomImage: ImageView? = null
    private var rightBottomImage: ImageView? = null
    private var rightContainer: LinearLayout? = null
    private var toggleImage: ImageView? = null
    /**
     * Readable from outside, but assigned only inside initLocalPreviewPtzViews.
     */
    var rudder: RudderNew? = null
        private set
    private var abilities: CruiseListener? = null
    /**
     * The first argument is the requested lock state. The second is a completion the receiver
     * calls, and true means the toggle should apply the change.
     */
    private var toggleCallback: ((Boolean, (Boolean) -> Unit) -> Unit)? = null

    /**
     * The popup neither takes input focus nor treats outside touches as its own, so the screen
     * behind stays usable.
     */
    init {
        isOutsideTouchable = false
        isFocusable = false
    }

    /**
     * Filled by the mediator's tab callback, one TextView per tab in position order.
     * onPageSelected indexes it with the same positions as mTitle.
     */
    val tabViews = arrayListOf<TextView>()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The bound comes from mFragment.size. tabViews and mTitle are indexed with the same
            // position, which relies on the three lists having equal length.
            if (position >= 0 && position < mFragment.size) {
                // Highlight the selected tab
                for (i in mTitle.indices) {
                    tabViews[i].setTextColor(mActivity.resources.getColor(ColorRes2.tab_text_normal))
                    tabViews[position].text = mTitle[position]
                }
                tabViews[position].setTextColor(mActivity.resources.getColor(ColorRes2.tab_text_selected))
                tabViews[position].text = mTitle[position]
                // Update fragment-specific logic
                val fragment = mFragment[position]
                // The presenter is handed over before onSelected, so the fragment already has it
                // when onSelected runs.
                if (fragment is PtzView<*>) {
                    presenter?.let { presenter ->
                        @Suppress("UNCHECKED_CAST")
                        (fragment as PtzView<PlayPresenter3<*, *>>).setPresenter(presenter)
                    }
                }
                (fragment as PtzView<*>).onSelected()
            }
        }
    }

    private fun postSetupViewPager() {
        // Posting delays the pager setup until after the current main-thread work.
        mTabLayout.post {
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        viewPager?.adapter = PtzControlAdapter(mActivity as FragmentActivity)
        // Setting the limit to the fragment count keeps every page alive. For example, three
        // fragments give a limit of 3.
        viewPager?.offscreenPageLimit = mFragment.size
        viewPager?.isUserInputEnabled = false // 禁用滑动
        // The mediator calls this block once per tab, inflating a custom tab view and recording
        // its TextView in tabViews. The !! throws if setupViews found no viewPager.
        tabLayoutMediator = TabLayoutMediator(mTabLayout, viewPager!!) { tab, position ->
            val customTabView = LayoutInflater.from(mActivity).inflate(ViewIds.item_ptz_tab, null)
            val tabText = customTabView.findViewById<TextView>(IdRes2.tab_text)
            tabText.text = mTitle[position]

            tab.customView = customTabView
            tabViews.add(tabText)
        }
        tabLayoutMediator?.attach()
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * createFragment returns the caller's existing instance at that position instead of building a
     * new fragment.
     */
    inner class PtzControlAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = mFragment.size

        override fun createFragment(position: Int): Fragment = mFragment[position]
    }

    private fun initLocalPreviewPtzViews() {
        toggleImage = contentView.findViewById(IdRes2.toggle_image)
        toggleImage?.let { iv ->
            iv.setOnClickListener {
                // Requests the opposite of the current selected state. On a true result, the toast
                // runs before setLocked, because setLocked flips isSelected; in the other order
                // the toast would report the old state. For example, with the toggle unselected,
                // the request is true, and success shows the locked toast and calls
                // setLocked(true).
                toggleCallback?.invoke(!iv.isSelected) { result ->
                    if (result) {
                        showLockToast(!iv.isSelected)
                        setLocked(!iv.isSelected)
                    }
                }
            }
        }
        rudder = contentView.findViewById(IdRes2.rudder)
        leftTopImage = contentView.findViewById(IdRes2.left_top_image)
        rightTopImage = contentView.findViewById(IdRes2.right_top_image)
        leftContainer = contentView.findViewById(IdRes2.left_container)
        leftBottomImage = contentView.findViewById(IdRes2.left_bottom_image)
        rightBottomImage = contentView.findViewById(IdRes2.right_bottom_image)
        rightContainer = contentView.findViewById(IdRes2.right_container)
        // Runs only when abilities is non-null. supportPtzLock shows the toggle and supportPtzZoom
        // shows the left container. Otherwise the layout's own visibility stays.
        abilities ?.let {
            val toggleShow = it.supportPtzLock
            val leftSideShow = it.supportPtzZoom
            //根据配置信息初始化ui
            toggleImage?.visibility = if (toggleShow) View.VISIBLE else View.GONE
            leftContainer?.visibility = if (leftSideShow) View.VISIBLE else View.GONE
        }
    }

    private fun setupViews(contentView: View, context: Context) {
        // This call reads the popup's contentView property, not the parameter passed in.
        initLocalPreviewPtzViews()
        mCloseImg = contentView.findViewById(IdRes2.close_image)
        mCloseImg.setOnClickListener(this)
        mTabLayout = contentView.findViewById(IdRes2.tabLayout)
        viewPager = contentView.findViewById(IdRes2.viewPager)
    }

    fun setToggleCallback(toggleCallback: ((Boolean, (Boolean) -> Unit) -> Unit)?) {
        this.toggleCallback = toggleCallback
    }


    fun setRudderListener(listener: RudderNew.RudderListener) {
        // Looks up the rudder by id again rather than using the rudder field.
        contentView.findViewById<RudderNew>(IdRes2.rudder) ?. setRudderListener(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setLeftTouchListener(listener: View.OnTouchListener) {
        // The same listener serves both bottom images, and the touched view it receives tells them
        // apart.
        leftBottomImage ?. setOnTouchListener(listener)
        rightBottomImage ?. setOnTouchListener(listener)
    }

    fun setToggleVisible(isVisible: Boolean) {
        toggleImage ?. visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightContainerVisible(isVisible: Boolean) {
        rightContainer ?. visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setLeftContainerVisible(isVisible: Boolean) {
        leftContainer ?. visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTopTouchListener(listener: View.OnTouchListener) {
        leftTopImage ?. setOnTouchListener(listener)
        rightTopImage?. setOnTouchListener(listener)
    }

    fun showLockToast(isLock: Boolean) {
        // Resolves the string resource by name through the play caps and then reads the text
        // through mActivity. initContent must have run first.
        val caps = PlayProviders.getPlayCaps()
        val stringRes = caps.getResourceId(
            if (isLock) {
                "video_ptz_locked"
            } else "video_ptz_unlocked"
        )
        val text = mActivity.getString(stringRes)
        ToastUtils.showToast(mActivity, text, Toast.LENGTH_SHORT)
    }

    override fun initContent(activity: Activity) {
        val contentView = contentView
        this.mActivity = activity
        // Throws if the popup has no content view.
        setupViews(contentView!!, activity)
    }

    fun release() {
        // Both steps are safe calls, so this does nothing if setData's posted setup never ran.
        tabLayoutMediator?.detach()
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            // Only close_image dismisses the popup. ignored_click_view is matched here but does
            // nothing.
            IdRes2.ignored_click_view -> {

            }
            IdRes2.close_image -> {
                dismiss()
            }
        }
    }

    fun setLocked(isLocked : Boolean) {
        // Locking sets 40% opacity on the rudder and both containers and disables rudder control.
        // It also disables the top images and makes them unclickable, and disables the bottom
        // images. Unlocking restores full opacity and enables everything again.
        val alpha = if (isLocked) 0.4f else 1.0f
        toggleImage?.isSelected = isLocked
        rudder ?. alpha = alpha
        rudder ?. setControlEnabled(!isLocked)
        leftContainer  ?. alpha = alpha
        leftTopImage ?. isEnabled = !isLocked
        leftTopImage ?. isClickable = !isLocked
        rightTopImage ?. isEnabled = !isLocked
        rightTopImage ?. isClickable = !isLocked
        rightContainer  ?. alpha = alpha
        leftBottomImage ?. isEnabled = !isLocked
        rightBottomImage ?. isEnabled = !isLocked
    }

    fun setData(title: List<String>, fragment: List<Fragment>) {
        this.mTitle = title
        this.mFragment = fragment
        // The pager is only built later by the posted setupViewPager, so tabs and pages are not
        // ready as soon as this returns.
        postSetupViewPager()
    }

}
