// Stand-in for the dots indicator view of the com.jgodinez dotsindicator library: the same dots as the stand-in
// com.tbuonomo.viewpagerdotsindicator.DotsIndicator, attached with attachViewPager.
package com.jgodinez.dotsindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends com.tbuonomo.viewpagerdotsindicator.DotsIndicator {

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One dot per page of the pager's adapter; a pager without an adapter gives no dots. */
    public void attachViewPager(ViewPager viewPager) {
        setViewPager(viewPager);
    }
}
