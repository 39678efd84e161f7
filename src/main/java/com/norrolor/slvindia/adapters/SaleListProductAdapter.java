/*
 * Binds sale products into rows that show the name, the first uploaded image and a countdown to
 * the sale's end date. A tap on a row sends its item through the single
 * LatestProductAdapterInterface callback. The list passed in is shown as it is; this adapter has
 * no filtering or replacement method. Each holder stores its countdown runnable, so the next bind
 * of that holder cancels the old one before doing anything else. The countdown reposts itself on
 * the timer view each second until the end date passes, and hidden timer views use GONE, so they
 * take no space in the row.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SaleListProductAdapter extends RecyclerView.Adapter<SaleListProductAdapter.CategoryHolder> {

    /**
     * The caller's list, kept by reference; rows read it by position at bind time.
     */
    private ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems;

    private Context context;
    private LatestProductAdapterInterface latestProductAdapterInterface;

    public SaleListProductAdapter(Context context, ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems, LatestProductAdapterInterface latestProductAdapterInterface) {
        this.context = context;
        this.productResponseDataItems = productResponseDataItems;
        this.latestProductAdapterInterface = latestProductAdapterInterface;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sales, viewGroup, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder categoryHolder, final int position) {
        // A recycled row first stops the countdown of the item it showed before.
        categoryHolder.timer.removeCallbacks(categoryHolder.timerRunnable);

        // The label animation starts on every bind, even when the sale checks below then hide the
        // label.
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(context,  R.anim.textanimation);
        categoryHolder.text_sales_ends.startAnimation(myFadeInAnimation);

        categoryHolder.productname.setText(productResponseDataItems.get(position).getProductName());

        // Only the root layout takes taps, and the item is looked up by the position given to this
        // bind.
        categoryHolder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                latestProductAdapterInterface.onclick(productResponseDataItems.get(position));
            }
        });


        // get(0) throws when the file list is empty. That row starts no image load and clears the
        // image a recycled row still shows.
        try {
            Glide.with(context)
                    .load("https://cdn.shop.example/" + productResponseDataItems.get(position).getUploadedFiles().get(0))
                    .placeholder(R.drawable.loader_drawable)
                    .into(categoryHolder.productimage);
        } catch (Exception e) {
            Glide.with(context).clear(categoryHolder.productimage);
        }

        // Only is_on_sale "1" can show a countdown; any other value collapses the timer and its
        // label.
        if (productResponseDataItems.get(position).getIs_on_sale().equalsIgnoreCase("1")) {

            // The end date parses to midnight at the start of that day in the default time zone,
            // so the countdown reaches zero as that day begins.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                final Date endDate = sdf.parse(productResponseDataItems.get(position).getSale_price_end());
                final long remainingTimeMillis = endDate.getTime() - System.currentTimeMillis();

                if (remainingTimeMillis > 0) {
                    // Runs once right away, then every 1000 ms on the timer view, while the row is on
                    // screen, until the end date passes or the row is rebound. Example: diff
                    // 93,784,000 ms shows "1d 2h 3m 4s".
                    categoryHolder.timerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            long diff = endDate.getTime() - System.currentTimeMillis();
                            if (diff > 0) {
                                // Leftover milliseconds are dropped and leading zero units are
                                // left out. Example: 59,900 ms shows "59s", and 3,600,000 ms shows
                                // "1h 0m 0s".
                                long days = diff / (24 * 60 * 60 * 1000);
                                long hours = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
                                long minutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                                long seconds = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;

                                if (days == 0 && hours == 0) {
                                    if (minutes == 0) {
                                        String text = String.format("%ds", seconds);
                                        categoryHolder.timer.setText(text);
                                    } else {
                                        String text = String.format("%dm %ds", minutes, seconds);
                                        categoryHolder.timer.setText(text);
                                    }
                                } else if (days == 0) {
                                    String text = String.format("%dh %dm %ds", hours, minutes, seconds);
                                    categoryHolder.timer.setText(text);
                                } else {
                                    String text = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
                                    categoryHolder.timer.setText(text);
                                }

                                // Posting on the timer view lets removeCallbacks on that view at
                                // the next bind stop this chain.
                                categoryHolder.timer.postDelayed(this, 1000);
                            } else {
                                // The end date passed during a tick: there is no repost, so the
                                // chain stops and both views collapse.
                                categoryHolder.timer.setVisibility(View.GONE);
                                categoryHolder.timer.setText("Sale Ended");
                                categoryHolder.text_sales_ends.setVisibility(View.GONE);
                            }

                        }
                    };

                    // The views are shown again here because an earlier bind of this holder may
                    // have set them GONE.
                    categoryHolder.timer.setVisibility(View.VISIBLE);
                    categoryHolder.text_sales_ends.setVisibility(View.VISIBLE);

                    // Queues the first tick instead of running it inside the bind.
                    categoryHolder.timer.post(categoryHolder.timerRunnable);
                }else {
                    // A sale whose end date has already passed collapses the views without
                    // starting a countdown.
                    categoryHolder.timer.setVisibility(View.GONE);
                    categoryHolder.text_sales_ends.setVisibility(View.GONE);
                    categoryHolder.timer.setText("Sale Ended");
                }

            } catch (ParseException e) {
                // A malformed end date is logged and the countdown is hidden; the name, the image
                // and the tap still work.
                e.printStackTrace();
                categoryHolder.timer.setVisibility(View.GONE);
                categoryHolder.text_sales_ends.setVisibility(View.GONE);
            }

        } else {
            categoryHolder.timer.setVisibility(View.GONE);
            categoryHolder.text_sales_ends.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per item in the caller's list.
        return productResponseDataItems.size();
    }

    /**
     * Row views found once per inflated row, plus the runnable of the countdown this holder last
     * started.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView productname, timer, text_sales_ends;
        private ImageView productimage;
        private LinearLayout linear_root;
        private Runnable timerRunnable;

        public CategoryHolder(View view) {
            super(view);
            productimage = view.findViewById(R.id.prod_img);
            productname = view.findViewById(R.id.product_name);
            timer = view.findViewById(R.id.timer);
            linear_root = view.findViewById(R.id.linear_root);
            text_sales_ends = view.findViewById(R.id.text_sales_ends);

        }
    }


    /**
     * Called with the tapped row's item. There is no action string, because a row has only one tap
     * target.
     */
    public interface LatestProductAdapterInterface {
        void onclick(ProductByCategoryResponseDataItem productByCategoryResponseDataItem);
    }
}
