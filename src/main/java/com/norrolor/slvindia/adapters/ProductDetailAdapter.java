/*
 * Feeds a ViewPager with one page per image file name. Each page is an inflated slider layout
 * whose image Glide loads from the media host. instantiateItem adds the page to the pager and
 * returns the page view itself as its key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.norrolor.slvindia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;

import java.util.ArrayList;

public class ProductDetailAdapter extends PagerAdapter {

    private ArrayList<String> sliderImg;
    private LayoutInflater layoutInflater;
    private Context context;


    public ProductDetailAdapter(ArrayList<String> sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sliderImg.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default answer is POSITION_UNCHANGED, so calling notifyDataSetChanged after changing
        // the list does not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent because it is added to the pager explicitly below.
        View view = layoutInflater.inflate(R.layout.item_slider_image, null);
        String imageFileName = sliderImg.get(position);
        ImageView imageView = view.findViewById(R.id.sliderItemImageView);
        Glide.with(context).load("https://media-cdn.example/" + imageFileName).placeholder(R.drawable.loader_drawable).into(imageView);

        ViewPager sliderImgVP = (ViewPager) container;
        sliderImgVP.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager sliderImgVP = (ViewPager) container;
        View view = (View) object;
        // The key returned by instantiateItem is the page view, so it can be removed directly.
        sliderImgVP.removeView(view);
    }

}
