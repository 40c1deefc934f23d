/*
 * Hosts the main screen as four tabs, two native fragments and two Flutter pages, in a ViewPager
 * driven by a bottom navigation bar. onViewCreated builds the pager adapter, adds menu items whose
 * ids equal their page positions, and links item selection to page switching and event statistics.
 * Page changes to the two Flutter pages hide a floating view through the event receiver. Activity
 * and permission results are passed on to every child fragment. The activity-scoped MainViewModel
 * can switch tabs by posting an item id to bottomNavViewChange.
 */
package com.zalletia.frame.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.zalletia.frame.R
import com.zalletia.frame.beans.BottomMenuItem
import com.zalletia.frame.databinding.FragmentMainContainerBinding
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.main.MainHomeFragment
import com.zalletia.frame.ui.main.MainMineFragment
import com.zalletia.frame.ui.main.MainSiteFragment
import com.zalletia.frame.ui.main.MainToolFragment
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent
import com.mm.android.care.common.extensions.viewBindingFragment

class FrameMainContainerFragment : BaseFrameFragment(){

    /**
     * Binds to the view that onCreateView inflates from fragment_main_container, so it is only
     * usable between onViewCreated and view destruction.
     */
    val binding: FragmentMainContainerBinding by viewBindingFragment(FragmentMainContainerBinding::bind)

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and can
     * drive tab changes.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Children do not get these callbacks on their own here, so each child fragment, including
        // pages not on screen, receives every result and must filter by requestCode.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_container, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        childFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each builder returns the subclass passed to its constructor, and the url selects the
        // Flutter route that page shows.
        val flutterToolFragment= FlutterBoostFragment.CachedEngineFragmentBuilder(MainToolFragment::class.java)
            .url("ecloud://flutterPage/tools/lan_config_tool_home_page").shouldAttachEngineToActivity(false).build<MainToolFragment>()
        val flutterMineFragment= FlutterBoostFragment.CachedEngineFragmentBuilder(MainMineFragment::class.java)
            .url("ecloud://flutterPage/HomePageMineScreen").shouldAttachEngineToActivity(false).build<MainMineFragment>()

        // The order of addFragment calls sets page positions 0 to 3, which must match the MAIN_*
        // constants used as menu item ids.
        val fragmentsList = MainFragPagerAdapter(childFragmentManager)
        fragmentsList.addFragment(MainHomeFragment())
        fragmentsList.addFragment(MainSiteFragment())
        fragmentsList.addFragment(flutterToolFragment)
        fragmentsList.addFragment(flutterMineFragment)
        binding.viewPager1.adapter = fragmentsList;
        // With the limit equal to the page count (4), all pages stay created; the adapter behavior
        // still resumes only the current one.
        binding.viewPager1.offscreenPageLimit = fragmentsList.count

        //设置不跟随图标颜色的变化而变化
        binding.bottomNavigation.itemIconTintList = null

        //配置底部导航栏
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            binding.viewPager1.setCurrentItem(item.itemId, false)
            // Item ids equal page positions, so id 3 (the mine page) logs no event.
            when (item.itemId) {
                0->{
                    ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_common_homepage")
                }
                1->{
                    ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_common_site")
                }
                2->{
                    ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_common_tools")
                }
            }
            // Returning true lets the navigation bar mark the tapped item as selected.
            true
        }

        binding.viewPager1.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Fires both for swipes and for setCurrentItem calls from the navigation listener;
            // positions 2 and 3 are the two Flutter pages.
            override fun onPageSelected(position: Int) {
                //此处处理隐藏悬浮窗内容
                if (position==2||position==3){
                    ProviderManager.getEventReceiver().onEvent(EntrustMessageFloatViewEvent.HIDE())
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // Each item carries its MAIN_* id; the index is used only when an item has a null id.
        val mainItems = listOf(
            BottomMenuItem(getString(R.string.bottom_bar_index), R.drawable.ic_frame_bottom_nav_home, MAIN_HOME),
            BottomMenuItem(getString(R.string.site), R.drawable.ic_frame_bottom_nav_site, MAIN_SITE),
            BottomMenuItem(getString(R.string.text_tool_manager), R.drawable.ic_frame_bottom_nav_tool, MAIN_TOOL),
            BottomMenuItem(getString(R.string.bottom_bar_me), R.drawable.ic_frame_bottom_nav_mine, MAIN_MINE)
        )
        // findItem looks up by item id, so using index here only works while each id equals its
        // list position.
        mainItems.forEachIndexed { index, item ->
            binding.bottomNavigation.menu.add(
                Menu.NONE,
                item.itemId ?: index,
                Menu.NONE,
                item.title
            )
            //设置菜单项图标
            binding.bottomNavigation.menu.findItem(index).icon =
                ContextCompat.getDrawable(requireContext(), item.icon)
        }

        for (i in 0 until binding.bottomNavigation.menu.size()) {
            val menuItem =binding.bottomNavigation.menu.getItem(i)
            val title: CharSequence? = menuItem.title
            val spannableTitle = SpannableString(title)
            // The size is in dp because the second argument is true, and the span covers the whole
            // title, giving every tab label a 10dp size.
            val absoluteSizeSpan = AbsoluteSizeSpan(10, true)
            spannableTitle.setSpan(absoluteSizeSpan, 0, spannableTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            menuItem.setTitle(spannableTitle)
        }

        // Walks the navigation bar's children to reach the item views inside
        // BottomNavigationMenuView, the internal class that the RestrictedApi suppression allows.
        for (i in 0 until binding.bottomNavigation.childCount) {
            val view: View = binding.bottomNavigation.getChildAt(i)
            if (view is BottomNavigationMenuView) {
                for (j in 0 until view.childCount) {
                    val itemContainer = view.getChildAt(j)

                    // 长按时不显示提示文字
                    itemContainer.setOnLongClickListener { v ->
                        TooltipCompat.setTooltipText(
                            v,
                            ""
                        )
                        // The empty text clears the tooltip before the view's default long-click
                        // handling, which runs because false is returned, so no label tooltip
                        // appears.
                        false
                    }
                }
            }
        }

        // Setting selectedItemId triggers the item selection listener, so a posted value both
        // switches the page and logs its event; observation stops with the view lifecycle.
        viewModel.bottomNavViewChange.observe(viewLifecycleOwner){
            binding.bottomNavigation.selectedItemId=it
        }

    }

    companion object {
        /**
         * These values serve as both menu item ids and pager positions.
         */
        const val MAIN_HOME = 0
        const val MAIN_SITE = 1
        const val MAIN_TOOL = 2
        const val MAIN_MINE = 3

        const val SITE_DETAIL = 100
        const val EXTRA_NAV_KEY = "nav_key"
    }
    /**
     * Holds the page fragment instances itself, and getItem returns the stored instance for a
     * position rather than creating a new one.
     */
    class MainFragPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val mDataList: MutableList<Fragment> = ArrayList()

        /**
         * 自定义添加Fragment方法
         *
         * @param frag 添加fragment
         */
        fun addFragment(frag: Fragment) {
            mDataList.add(frag)
        }

        /**
         * 获取Fragment页面个数
         */
        override fun getCount(): Int {
            return mDataList.size
        }

        /**
         * 获取对应position的Fragment
         */
        override fun getItem(position: Int): Fragment {
            return mDataList[position]
        }

        /**
         * 每次刷新数据都会执行
         *
         * @param object Object
         * @return Int
         */
        override fun getItemPosition(`object`: Any): Int {
            // Reporting every page as unchanged means notifyDataSetChanged never moves or removes
            // the existing pages.
            return POSITION_UNCHANGED
        }
    }
}
