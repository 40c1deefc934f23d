/*
 * Shows three care pages (devices, malfunctions, statistics) in a ViewPager2 that changes page
 * only through a bottom navigation bar. Menu items are added at runtime with ids equal to their
 * index, so a selected item's id is directly the page index. The activity-scoped MainViewModel's
 * messageState drives a count badge on the malfunction tab.
 */
package com.zalletia.frame.ui.care

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.zalletia.frame.R
import com.zalletia.frame.beans.BottomMenuItem
import com.zalletia.frame.databinding.FragmentCareContainerBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.FragmentAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.utils.viewBinding

class CareContainerFragment : BaseFrameFragment() {
    /**
     * Scoped to the activity, so this is the same instance the activity and sibling fragments get.
     */
    private val mainViewModel: MainViewModel by activityViewModels<MainViewModel>()
    private val binding by viewBinding(FragmentCareContainerBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_care_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Factories are given instead of instances. Page order must match the menu order below: 0
        // device, 1 malfunction, 2 statistics.
        binding.viewPager.adapter = FragmentAdapter(
            this, listOf(
                { CareDeviceFragment() },
                { CareMalFunctionFragment() },
                { CareStatisticFragment() }
            )
        )
        // Swiping is turned off so the current page can only change through the navigation bar,
        // which keeps the page and the selected item in step.
        binding.viewPager.isUserInputEnabled = false
        // A limit of 3 covers every page on either side of any of the three, so pages are kept
        // rather than recreated.
        binding.viewPager.offscreenPageLimit = 3

        // A null tint list keeps each icon's own drawable colors.
        binding.bottomNavigation.itemIconTintList = null
        // Switching without smooth scroll jumps straight to the page, and returning true marks the
        // item as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(item.itemId, false)
            return@setOnNavigationItemSelectedListener true
        }
        // Each item's id is its array index, which the listener above uses as the page index.
        arrayOf(
            BottomMenuItem(
                getString(R.string.mobile_flutter_device),
                R.drawable.ic_frame_bottom_nav_device
            ),
            BottomMenuItem(
                getString(R.string.phone_manage_error),
                R.drawable.ic_frame_bottom_nav_malfunction
            ),
            BottomMenuItem(
                getString(R.string.solar_statistic),
                R.drawable.ic_frame_bottom_nav_statistics
            )
        ).forEachIndexed { index, bottomMenuItem ->
            binding.bottomNavigation.menu.add(Menu.NONE, index, Menu.NONE, bottomMenuItem.title)
            binding.bottomNavigation.menu.findItem(index)
                .setIcon(ContextCompat.getDrawable(requireContext(), bottomMenuItem.icon))
        }
        // Item id 1 is the malfunction tab. Null states are ignored and leave the badge unchanged.
        mainViewModel.messageState.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.abnormalCount > 0) {
                    var badgeDrawable = binding.bottomNavigation.getBadge(1)
                    // The badge is created and colored only once, and later emissions only update
                    // its number.
                    if (badgeDrawable == null) {
                        badgeDrawable = binding.bottomNavigation.getOrCreateBadge(1)
                        badgeDrawable.backgroundColor =
                            ContextCompat.getColor(requireContext(), R.color.color_frame_alarm_badge)
                        // With 3 characters the badge shows at most 99, so a count of 150 displays
                        // as "99+".
                        badgeDrawable.maxCharacterCount = 3
                    }
                    badgeDrawable.number = it.abnormalCount
                } else {
                    // A count of zero or less removes the badge entirely.
                    binding.bottomNavigation.removeBadge(1)
                }
            }
        }
    }

}
