/*
 * Keeps a fixed list of fragments in one container and shows one of them at a time by hiding the
 * others. The constructor adds every fragment hidden and then shows index 0. Later setCurrentTab
 * calls only toggle visibility, so the fragments are not removed or recreated here.
 */
package com.ralvolor.widgetlibrary.tab.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * desc   : Fragment的控制器
 */


public class FragmentSwitcher {
    /**
     * FragmentManager
     */
    private FragmentManager mFragmentManager;

    /**
     * 放置Fragment的布局
     */
    private int containerId;

    /**
     * 注：请在初始化前预先创建好Fragment
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Index last passed to setCurrentTab, stored without a range check; getCurrentFragment reads
     * the list at this index.
     */
    private int currentTab;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.mFragmentManager = fragmentManager;
        this.containerId = containerId;
        this.mFragments = fragments;
        initFragments();
    }


    private void initFragments() {
        for (Fragment fragment : mFragments) {
            // Each fragment gets its own committed transaction that adds it and hides it at once,
            // so nothing is visible until setCurrentTab(0) below.
            mFragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        setCurrentTab(0);
    }


    public void setCurrentTab(int currentTab) {

        // One transaction per fragment shows the fragment at currentTab and hides the rest. For
        // example, with three fragments and currentTab 1, fragments 0 and 2 are hidden. An index
        // outside the list hides all of them.
        for (int i = 0; i < mFragments.size(); i++) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            Fragment fragment = mFragments.get(i);
            if (i == currentTab) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        this.currentTab = currentTab;
    }


    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return mFragments.get(currentTab);
    }
}
