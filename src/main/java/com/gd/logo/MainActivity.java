/*
 * Builds the home screen from four pages in a ViewPager, with a TabLayout bound to it, and opens
 * the logo designer from a separate button. The titles and fragments arrays are matched by index,
 * so the adapter's count, page and tab label for a position all come from the same slot and both
 * arrays must keep the same length.
 */
package com.gd.logo;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gd.logo.activty.LogSheJiActivity;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.fragment.CourseFragment;
import com.gd.logo.fragment.HouseFragment;
import com.gd.logo.fragment.MyFragment;
import com.gd.logo.fragment.Tab2Fragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen: the home, picture-and-text, course and my pages under tabs, and the button
 * that starts a new logo.
 */
public class MainActivity extends BaseActivity {

    private final String[] titles = {"首页", "图文", "课程", "我的"};
    private final Fragment[] fragments = {new HouseFragment(), new Tab2Fragment(), new CourseFragment(), new MyFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ViewPager pager = findViewById(R.id.main_pager);
        // The limit equals the page count, so all four pages stay alive beside the visible one and
        // switching tabs does not recreate their views.
        pager.setOffscreenPageLimit(fragments.length);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.main_tabs);
        tabs.setupWithViewPager(pager);
        findViewById(R.id.main_design).setOnClickListener(v -> startActivity(new Intent(this, LogSheJiActivity.class)));
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state, while the
            // others stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created with the activity each time, rather than a new fragment
            // per call.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
