/*
 * Shows a full-screen, focusable popup holding a searchable, pull-to-refresh list of sites taken
 * from MainViewModel. Typing or submitting a search calls viewModel.refreshSite with the trimmed
 * keyword, and pulling down calls it without one. The siteListState observer then passes the
 * results to CareSiteAdapter, or passes a single empty placeholder. Tapping a site other than the
 * current one selects it, refreshes its info and closes the popup. Closing plays an exit animation
 * first and only then really dismisses, which calls resumeSiteList and onDismiss; the popup must
 * be built after the fragment's view exists, since the observer uses viewLifecycleOwner.
 */
package com.zalletia.frame.ui.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.R
import com.zalletia.frame.beans.SiteEmpty
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.CareSiteAdapter
import com.zalletia.frame.utils.isAllSiteMode
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.utils.StatusBarUtils
import com.mm.android.care.common.widget.recyclerview.widget.DefaultItemDecoration
import com.mm.android.sassmodule.repo.SiteManager
import com.scwang.smartrefresh.layout.constant.RefreshState

import app.prirodex.PageRouter
import com.galtedex.core.utils.ScreenUtils2

@Suppress("LiftReturnOrAssignment")
class SitePopupWindow(
    val fragment: Fragment, private val viewModel: MainViewModel
) : PopupWindow(fragment.requireContext()) {
    /**
     * Invoked only after the window has really closed, that is after the exit animation ends and
     * resumeSiteList has been called.
     */
    var onDismiss: (() -> Unit)? = null
    private val context: Context = fragment.requireContext()
    /**
     * Filled with the display size in init; its y value sets the container height.
     */
    private val point = Point()
    private val container: View
    private val searchView: View
    private val ivClear: View
    private val etSearch: EditText
    private val refreshLayout: FrameRefreshLayout
    private val rvSite: RecyclerView
    /**
     * Item click handler: an all-site entry also sends a statistics event before the selection
     * check below.
     */
    private val siteAdapter = CareSiteAdapter(viewModel, SiteManager.getInstance().currentScene) {
        if (it is SiteEntity && it.isAllSiteMode(context)) {
            ProviderManager.getEventStatisticV2Provider()
                .onNativeEvent("care_site_select_allsite")
        }
        // Tapping the site that is already current makes no view-model calls and leaves the popup
        // open.
        if (it.id != viewModel.currentSiteId) {
            viewModel.selectSite(it as SiteEntity)
            viewModel.refreshCurrentSiteInfo()
            dismiss()
        }
    }

    init {
        @SuppressLint("InflateParams") val rootView =
            LayoutInflater.from(context).inflate(R.layout.popup_site, null)
        container = rootView.findViewById(R.id.layout_container)
        // The enter animation starts on the container while the popup is still being built, so it
        // plays as the window appears.
        container.startAnimation(
            AnimationUtils.loadAnimation(
                context, R.anim.anim_top_down_translate
            )
        )

        searchView = rootView.findViewById(R.id.layout_search)
        ivClear = rootView.findViewById(R.id.iv_clear)
        etSearch = rootView.findViewById(R.id.et_search)
        // Pre-fills the box with the keyword the view model holds, so reopening the popup keeps
        // the last search.
        etSearch.setText(viewModel.keyword)
        etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims every character whose code is at or below a space, which covers whitespace
                // and control characters.
                val keyWord = view.text.toString().trim { it <= ' ' }
                val imm =
                    fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard; returning true consumes the search action, while other
                // actions return false and keep their default handling.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                // Searching the same keyword again does not trigger another load.
                if (keyWord != viewModel.keyword) {
                    viewModel.refreshSite(keyWord, false, noRefreshCurrentSite = true)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while the box has text.
                ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (s != viewModel.keyword) {
                    viewModel.refreshSite(s.toString().trim(), false, noRefreshCurrentSite = true)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ivClear.setOnClickListener {
            // Clearing the text goes through onTextChanged, which hides the clear icon.
            etSearch.text.clear()
        }

        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        // Pull-to-refresh reloads without the loading indicator; the other refreshSite arguments
        // keep their defaults.
        refreshLayout.onRefresh {
            viewModel.refreshSite(showSiteLoading = false)
        }
        rvSite = rootView.findViewById<AutoLoadMoreRecyclerView>(R.id.rv_site).apply {
            setHasFixedSize(true)
            adapter = siteAdapter
            // Load-more is off, so each Success state carries the whole list.
            setLoadMoreEnabled(false)
            addItemDecoration(
                DefaultItemDecoration(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.HDUIColorN2Picker
                    )
                )
            )
        }

        val addSiteLayout: View = rootView.findViewById(R.id.layout_create_site)
        // Opens the add-site page through PageRouter, with no parameters.
        addSiteLayout.setOnClickListener {
            PageRouter.openPageByUrl(context, "ecloud://flutterPage/HomePageAddSiteScreen", emptyMap())
        }

        // The window fills the screen with no background, and the visible panel is the container
        // inside it. It is focusable, so the search box can take keyboard input.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        animationStyle = R.style.PopupWindowStyle
        isFocusable = true
        (context as Activity).windowManager.defaultDisplay.getSize(point)
        val layoutParams = (container as ViewGroup).layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The container takes two-thirds of the display height; for example, a display 2400 px
        // tall gives 1600 px.
        layoutParams.height = point.y * 2 / 3
        (container as ViewGroup).layoutParams = layoutParams
        viewModel.siteListState.observe(fragment.viewLifecycleOwner) {
            when (it) {
                is SiteManager.SiteListState.Loading -> {
                    // Loading only plays the header animation; it does not start a
                    // pull-to-refresh.
                    refreshLayout.autoRefreshAnimationOnly()
                }

                is SiteManager.SiteListState.Success -> {
                    // Read before finishRefresh changes the state. A result of a pull keeps the
                    // scroll position, while other loads scroll to the current site.
                    val isRefreshing = refreshLayout.state == RefreshState.Refreshing
                    refreshLayout.finishRefresh()
                    val data = it.data
                    if (data.isNotEmpty()) {
                        showData(true)
                        siteAdapter.submitList(data)
                        if (!isRefreshing) {
                            // Scrolls to the first item whose id matches the current site; for
                            // example, a match at index 5 calls scrollToPosition(5), and no match
                            // means no scroll.
                            for (i in data.indices) {
                                val site = data[i]
                                if (site.id == viewModel.currentSiteId) {
                                    rvSite.scrollToPosition(i)
                                    break
                                }
                            }
                        }
                    } else {
                        showData(false)
                    }
                }

                is SiteManager.SiteListState.Failure -> {
                    // A failure also ends the refresh animation and shows the empty placeholder.
                    refreshLayout.finishRefresh()
                    showData(false)
                }
            }
        }

        // A click on the root view itself closes the popup through the animated dismiss.
        rootView.setOnClickListener { dismiss() }

        // Runs when the real dismiss happens, after the exit animation.
        setOnDismissListener {
            viewModel.resumeSiteList()
            onDismiss?.invoke()
        }
        contentView = rootView
    }

    private fun getAnchorHeight(anchor: View): Int {
        val intArray = IntArray(2)
        anchor.getLocationOnScreen(intArray)
        val topHeight = if (context is Activity) {
            val statusBarHeight: Int
            val rootWindow = context.window.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                statusBarHeight = rootWindow.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
            } else {
                statusBarHeight = 0
            }
            statusBarHeight
        } else {
            0
        }
        return point.y - intArray[1] + topHeight
    }

    /**
     * The search bar stays visible with no results while a keyword is set, so the search can still
     * be changed. With no data, the list is replaced by one SiteEmpty item.
     */
    private fun showData(hasData: Boolean) {
        searchView.visibility =
            if (hasData || viewModel.keyword.isNotEmpty()) View.VISIBLE else View.GONE
        if (!hasData) {
            siteAdapter.submitList(listOf(SiteEmpty))
        }
    }

    /**
     * Starts the exit animation on the container and calls the real PopupWindow dismiss only when
     * it ends, so the dismiss listener fires after the animation.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_top_up_translate)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                super@SitePopupWindow.dismiss()
            }
        })
        container.startAnimation(animation)
    }

    /**
     * Places the window just below the anchor and sizes it to reach the navigation bar, replacing
     * the MATCH_PARENT height from init. For example, a screen 2000 px tall, an anchor bottom at
     * 300 and a bar of 100 give a height of 1600.
     */
    override fun showAsDropDown(view: View) {
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        val y = intArray[1] + view.height
        val screenHeight = ScreenUtils2.getScreenHeight(fragment.requireActivity())
        // 导航栏高度
        val navBarHeight: Int = StatusBarUtils.navBarHeight
        height = screenHeight - y - navBarHeight
        showAtLocation(view, Gravity.NO_GRAVITY, 0, y)
    }
}
