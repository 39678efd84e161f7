/*
 * Holds the walkthrough screen's views (root layout, pager, two texts, dots indicator and the next
 * and done controls), each found once by id as the binding is built.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_welcome.xml, in the form the data binding compiler generates. */
public class ActivityWelcomeBinding extends LayoutBinding {
    public final RelativeLayout rootRelative;
    public final ViewPager viewpager;
    public final TextView textWelcome;
    public final TextView textDescription;
    public final DotsIndicator dotsIndicator;
    public final TextView imgNext;
    public final TextView imgDone;

    public ActivityWelcomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootRelative = root.findViewById(R.id.root_relative);
        viewpager = root.findViewById(R.id.viewpager);
        textWelcome = root.findViewById(R.id.text_welcome);
        textDescription = root.findViewById(R.id.text_description);
        dotsIndicator = root.findViewById(R.id.dots_indicator);
        // imgNext and imgDone are declared TextView, so the layout must give these ids a TextView
        // or a subclass; any other view type throws ClassCastException on assignment.
        imgNext = root.findViewById(R.id.img_next);
        imgDone = root.findViewById(R.id.img_done);
        setRootTag(root);
    }
}
