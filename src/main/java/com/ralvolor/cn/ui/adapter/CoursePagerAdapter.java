/*
 * Pages through a caller-supplied list of fragments with FragmentStatePagerAdapter. After the
 * superclass creates a page, a separate committed transaction shows that fragment. A page leaving
 * the pager is hidden rather than handed to the superclass, so its fragment stays in the manager.
 */
package com.ralvolor.cn.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class CoursePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    /**
     * Kept here because it drives the show and hide transactions.
     */
    private FragmentManager mFragmentManager;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager instead of an exception.
        return fragments != null ? fragments.size() : 0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        mFragmentManager.beginTransaction()
                .show((Fragment) item)
                .commit();
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // super.destroyItem is not called, so the fragment stays added to the manager and is only
        // hidden.
        mFragmentManager.beginTransaction().hide(fragment).commit();
    }

}
