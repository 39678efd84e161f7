/*
 * Shows products in a list, each with a name, the first uploaded image and, for items on sale, a
 * live countdown to the sale's end date. Tapping a row passes the whole item to the caller's
 * LatestProductAdapterInterface. Each holder stores its own countdown Runnable. Every bind first
 * removes that Runnable from the timer view and only then may post a new one, so a recycled row
 * never runs two countdowns at once. The countdown reposts itself each second on the timer view
 * until the end time passes.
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

public class BestDealsProductAdapter extends RecyclerView.Adapter<BestDealsProductAdapter.CategoryHolder> {

    private Context context;
    private ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems;
    private LatestProductAdapterInterface latestProductAdapterInterface;

    public BestDealsProductAdapter(Context context,
                                   ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems,
                                   LatestProductAdapterInterface latestProductAdapterInterface) {
        this.context = context;
        this.productResponseDataItems = productResponseDataItems;
        this.latestProductAdapterInterface = latestProductAdapterInterface;
    }

    @Override
    public BestDealsProductAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false);
        return new BestDealsProductAdapter.CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, final int position) {
        // A recycled row first stops the countdown of the item it showed before.
        holder.timer.removeCallbacks(holder.timerRunnable);

        // The "sale ends" label animation restarts on every bind, whether or not the item is on
        // sale.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.textanimation);
        holder.text_sales_ends.startAnimation(anim);

        holder.productname.setText(productResponseDataItems.get(position).getProductName());
        holder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The whole item is passed to the callback, not just its id.
                    latestProductAdapterInterface.onclick(productResponseDataItems.get(position));
            }
        });
        try {
            // Only the first uploaded file is shown. A null or empty file list throws before
            // loading starts, and the catch clears the image a recycled row still shows.
            Glide.with(context).load("https://cdn.shop.example/" + productResponseDataItems.get(position).getUploadedFiles().get(0)).placeholder(R.drawable.loader_drawable).into(holder.productimage);
        }catch (Exception e){
            Glide.with(context).clear(holder.productimage);
        }

        // Show a countdown to the end of the sale, refreshed every second
        if(productResponseDataItems.get(position).getIs_on_sale().equalsIgnoreCase("1")){
            // The "yyyy-MM-dd" pattern parses to midnight at the start of that day in the device's
            // default time zone, so the sale counts as ended when that day begins.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                final Date endDate = dateFormat.parse(productResponseDataItems.get(position).getSale_price_end()) ;

                // This check at bind time only decides whether to start the countdown at all. Each
                // tick computes the time again.
                long remainingTimeMillis = endDate.getTime() - System.currentTimeMillis();

                if(remainingTimeMillis > 0) {
                    holder.timerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The time left is recomputed from the clock on every tick instead of
                            // being decremented. Delays in posting therefore never make the
                            // display drift.
                            long remainingTimeMillis = endDate.getTime() - System.currentTimeMillis();
                            if(remainingTimeMillis > 0) {
                                // Splits the milliseconds into days, hours, minutes and seconds.
                                // For example, 90,061,000 ms is 1 day (86,400,000), and the
                                // remaining 3,661,000 ms gives 1 h, 1 m and 1 s.
                                long days = remainingTimeMillis / (1000 * 60 * 60 * 24);
                                long hours = (remainingTimeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                long minutes = (remainingTimeMillis % (1000 * 60 * 60)) / (1000 * 60);
                                long seconds = (remainingTimeMillis % (1000 * 60)) / 1000;

                                // Leading zero units are dropped. For example, 65,000 ms shows "1m
                                // 5s" and 3,661,000 ms shows "1h 1m 1s". Days appear only when at
                                // least one whole day remains.
                                if (days == 0 && hours == 0) {
                                    if (minutes == 0) {
                                        String timerText = String.format("%ds", seconds);
                                        holder.timer.setText(timerText);
                                    } else {
                                        String timerText = String.format("%dm %ds", minutes, seconds);
                                        holder.timer.setText(timerText);
                                    }
                                } else if (days == 0) {
                                    String timerText = String.format("%dh %dm %ds", hours, minutes, seconds);
                                    holder.timer.setText(timerText);
                                } else {
                                    String timerText = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
                                    holder.timer.setText(timerText);
                                }

                                // Reposts itself every second on the timer view, which runs it only
                                // while the row is on screen. The loop stops in the else branch,
                                // once the end time has passed, or when the row is rebound.
                                holder.timer.postDelayed(this, 1000);
                            } else {
                                // The timer view is hidden here, so the "Sale Ended" text set on
                                // it is not visible.
                                holder.timer.setVisibility(View.GONE);
                                holder.timer.setText("Sale Ended");
                                holder.text_sales_ends.setVisibility(View.GONE);
                            }
                        }
                    };

                    // Both views are made visible before the first tick, because a recycled row
                    // may have had them hidden.
                    holder.timer.setVisibility(View.VISIBLE);
                    holder.text_sales_ends.setVisibility(View.VISIBLE);
                    // post runs the first tick on the next pass of the UI loop instead of after
                    // one second. The Runnable is stored in the holder so the next bind can remove
                    // it.
                    holder.timer.post(holder.timerRunnable);
                }else {
                    holder.timer.setVisibility(View.GONE);
                    holder.text_sales_ends.setVisibility(View.GONE);
                    holder.timer.setText("Sale Ended");
                }

            } catch (ParseException e) {
                // An unparseable end date is logged and hides the timer views.
                e.printStackTrace();
                holder.timer.setVisibility(View.GONE);
                holder.text_sales_ends.setVisibility(View.GONE);
            }
        }else {
            // Items not on sale hide both timer views with GONE, so they take no space in the row.
            holder.timer.setVisibility(View.GONE);
            holder.text_sales_ends.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return productResponseDataItems.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private ImageView productimage;
        private TextView productname;
        private TextView timer,text_sales_ends;
        private LinearLayout linear_root;
        /**
         * Holds the countdown currently posted for this row. It is replaced on each bind of an
         * on-sale item that has time left.
         */
        private Runnable timerRunnable;

        public CategoryHolder(View view) {
            super(view);
            productimage = view.findViewById(R.id.prod_img);
            productname = view.findViewById(R.id.product_name);
            timer = view.findViewById(R.id.timer);
            text_sales_ends = view.findViewById(R.id.text_sales_ends);
            linear_root = view.findViewById(R.id.linear_root);
        }
    }

    public interface LatestProductAdapterInterface {
        void onclick(ProductByCategoryResponseDataItem productResponseDataItem);
    }
}
