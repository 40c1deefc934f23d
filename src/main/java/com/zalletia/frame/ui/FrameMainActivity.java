/*
 * Hosts a four-page main screen: a Flutter home page, a native site page, a Flutter tools page and
 * a Flutter profile page. Each Flutter page is built through FlutterBoost's cached-engine builder
 * with its own route URL. The pages go into a ViewPager2 through FragAdapter, and swiping is
 * turned off. The bottom navigation view is the only way to change page, mapping each menu item id
 * to a page index. onCreate must set the layout before init runs, since init looks up both views
 * by id.
 */
package com.zalletia.frame.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.zalletia.frame.beans.BottomMenuItem;
import com.zalletia.frame.ui.main.MainFlutterFragment1;
import com.zalletia.frame.ui.main.MainMineFragment;
import com.zalletia.frame.ui.main.MainSiteFragment;
import com.zalletia.frame.ui.main.MainToolFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mm.android.care.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FrameMainActivity extends BaseActivity {
    /**
     * Keeps ready-made fragment instances in insertion order; the page position is the list index,
     * and createFragment hands back the stored instance instead of building a new one.
     */
    class FragAdapter extends FragmentStateAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public FragAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Valid positions run from 0 to getItemCount() - 1, which ViewPager2 keeps to once the
            // adapter is set.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    private void init() {
        //工具管理
        MainToolFragment flutterFragment = (MainToolFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(
                MainToolFragment.class)
                .url("ecloud://flutterPage/tools/lan_config_tool_home_page")
                .shouldAttachEngineToActivity(false)
                .build();

        //我的
        MainMineFragment flutterFragment1 = (MainMineFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(
                MainMineFragment.class)
                .shouldAttachEngineToActivity(false)
                .url("ecloud://flutterPage/HomePageMineScreen").build();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        FragAdapter fragAdapter = new FragAdapter(this);
        // Each builder call creates an instance of the class passed in, which is why the cast to
        // that class holds.
        MainFlutterFragment1 flutterFragment2 = (MainFlutterFragment1) new FlutterBoostFragment.CachedEngineFragmentBuilder(
                MainFlutterFragment1.class)
                .shouldAttachEngineToActivity(false)
                .url("ecloud://flutterPage/HomePageNewHomeScreen").build();
        //首页定义成Flutter界面
        fragAdapter.addFragment(flutterFragment2);
        //站点管理
        fragAdapter.addFragment(new MainSiteFragment());
        //工具管理
        fragAdapter.addFragment(flutterFragment);
        //我的
        fragAdapter.addFragment(flutterFragment1);
        // Set only after all four fragments are added, so the pager sees a count of 4 from the
        // start.
        viewPager2.setAdapter(fragAdapter);
        //禁用滑动
        viewPager2.setUserInputEnabled(false);
        // With four pages and a limit of 4, every page is at most 3 away from the current one, so
        // none is destroyed when switching tabs.
        viewPager2.setOffscreenPageLimit(4);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigation);
        // A null tint list makes the menu show each icon's own colors instead of tinting them by
        // selection state.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Item ids map to pages 0 to 3 in the order the fragments were added; false
                // switches pages without the scroll animation.
                if (item.getItemId() == R.id.item1) {
                    viewPager2.setCurrentItem(0, false);
                }
                if (item.getItemId() == R.id.item2) {
                    viewPager2.setCurrentItem(1, false);
                }
                if (item.getItemId() == R.id.item3) {
                    viewPager2.setCurrentItem(2, false);
                }
                if (item.getItemId() == R.id.item4) {
                    viewPager2.setCurrentItem(3, false);
                }
                // Returning true lets the bottom bar mark the tapped item as selected.
                return true;
            }
        });
        List<BottomMenuItem> bottomBar = new ArrayList<>();
        int id = R.drawable.ic_frame_bottom_nav_network_device;

        bottomBar.add(new BottomMenuItem(getString(R.string.bottom_bar_index), id));
        bottomBar.add(new BottomMenuItem(getString(R.string.siteNameTip), id));
        bottomBar.add(new BottomMenuItem(getString(R.string.text_tool_manager), id));
        bottomBar.add(new BottomMenuItem(getString(R.string.mobile_flutter_commonMine), id));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, whose findViewById calls need this layout in place.
        setContentView(R.layout.activity_frame_main);
        init();
    }
}
