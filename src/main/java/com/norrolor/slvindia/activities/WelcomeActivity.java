/*
 * Runs the introductory walkthrough before login. setUpAdapter fills the ViewPager with pages from
 * WalkthroughAdapter and binds the dots indicator. A page-change listener then swaps the next and
 * done buttons and restyles the background, heading and description for pages 0 to 2. The next
 * button advances one page, and done opens LoginActivity.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.adapters.WalkthroughAdapter;
import com.norrolor.slvindia.databinding.ActivityWelcomeBinding;

public class WelcomeActivity extends BaseActivity {
    ActivityWelcomeBinding activityWelcomeBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen flags are applied before setContentView, because Android only
        // accepts window features that are requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityWelcomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        setUpAdapter();
        activityWelcomeBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Show "done" only on the last page
                if (position<activityWelcomeBinding.viewpager.getAdapter().getCount()-1){
                    activityWelcomeBinding.imgNext.setVisibility(View.VISIBLE);
                    activityWelcomeBinding.imgDone.setVisibility(View.GONE);
                }else {
                    activityWelcomeBinding.imgNext.setVisibility(View.GONE);
                    activityWelcomeBinding.imgDone.setVisibility(View.VISIBLE);
                }

                // Only positions 0, 1 and 2 are restyled; any higher position keeps the previous
                // page's colors and text. The listener runs only on page changes, so the first
                // page's look before any swipe comes from the layout.
                if (position==0){
                    activityWelcomeBinding.rootRelative.setBackgroundColor(getColor(R.color.colorPrimary));
                    activityWelcomeBinding.textDescription.setTextColor(getColor(R.color.black_color));
                    activityWelcomeBinding.textWelcome.setTextColor(getColor(R.color.black_color));
                    activityWelcomeBinding.textWelcome.setText(getResources().getString(R.string.who_are));
                    activityWelcomeBinding.textDescription.setText(getResources().getString(R.string.in_case));
                }else if (position==1){
                    activityWelcomeBinding.rootRelative.setBackgroundColor(getColor(R.color.welcome_2));
                    activityWelcomeBinding.textDescription.setTextColor(getColor(R.color.white));
                    activityWelcomeBinding.textWelcome.setTextColor(getColor(R.color.white));
                    activityWelcomeBinding.textWelcome.setText(getResources().getString(R.string.why_our_products));
                    activityWelcomeBinding.textDescription.setText(getResources().getString(R.string.product_detail));
                }else if (position==2){
                    activityWelcomeBinding.rootRelative.setBackgroundColor(getColor(R.color.welcome_3));
                    activityWelcomeBinding.textDescription.setTextColor(getColor(R.color.white));
                    activityWelcomeBinding.textWelcome.setTextColor(getColor(R.color.white));
                    activityWelcomeBinding.textWelcome.setText(getResources().getString(R.string.so_how_do_it));
                    activityWelcomeBinding.textDescription.setText(getResources().getString(R.string.how_detail));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        activityWelcomeBinding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward with a smooth scroll. Next is hidden once the last page
                // is selected, so it is not offered past the end.
                activityWelcomeBinding.viewpager.setCurrentItem(activityWelcomeBinding.viewpager.getCurrentItem()+1, true);
            }
        });


        activityWelcomeBinding.imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts login without calling finish on this screen.
                startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
            }
        });
    }

    /**
     * Creates the adapter on the activity's support FragmentManager and binds the dots indicator
     * after setAdapter, so the indicator is attached to a pager that already has its pages.
     */
    private void setUpAdapter(){
        WalkthroughAdapter walkthroughAdapter;
        FragmentManager fragmentManager = getSupportFragmentManager();
        walkthroughAdapter = new WalkthroughAdapter(fragmentManager);
        activityWelcomeBinding.viewpager.setAdapter(walkthroughAdapter);
        activityWelcomeBinding.dotsIndicator.setViewPager(activityWelcomeBinding.viewpager);
    }
}
