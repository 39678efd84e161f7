/*
 * Feeds a ViewPager a fixed count of three pages, each a fresh WalkthroughFragment, resuming only
 * the page in view.
 */
package com.norrolor.slvindia.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrolor.slvindia.fragments.WalkthroughFragment;

/**
 * The three walkthrough pages; WelcomeActivity sets the texts and colours around them.
 */
public class WalkthroughAdapter extends FragmentPagerAdapter {

    public WalkthroughAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets the same kind of fragment; the pager calls this only when it holds
        // none for that position.
        return new WalkthroughFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
