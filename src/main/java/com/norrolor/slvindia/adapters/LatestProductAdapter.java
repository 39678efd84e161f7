package com.norrolor.slvindia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the latest products. Rows on sale show a live countdown to the sale end date, refreshed
 * once a second through the timer view.
 */
public class LatestProductAdapter extends RecyclerView.Adapter<LatestProductAdapter.CategoryHolder> {
    private Context context;
    private ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems;
    private LatestProductAdapterInterface latestProductAdapterInterface;

    public LatestProductAdapter(Context context, ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems, LatestProductAdapterInterface latestProductAdapterInterface) {
        this.context = context;
        this.productResponseDataItems = productResponseDataItems;
        this.latestProductAdapterInterface = latestProductAdapterInterface;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_latest_products, parent, false);
        return new CategoryHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, final int position) {
        // A recycled row first stops the countdown of the item it showed before.
        holder.timer.removeCallbacks(holder.timerRunnable);
        // The blink restarts on every bind, including rebinds of a recycled row.
        Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.textanimation);
        holder.text_sales_ends.startAnimation(blinkAnimation);
        holder.productname.setText(productResponseDataItems.get(position).getProductName());

        holder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                latestProductAdapterInterface.onclick(productResponseDataItems.get(position));
            }
        });

        try {
            // Only the first uploaded file is shown. An empty or null file list throws here and is
            // caught, so the row skips the image load and clears the image a recycled row shows.
            Glide.with(context).load("https://media-cdn.example/" + productResponseDataItems.get(position).getUploadedFiles().get(0)).placeholder(R.drawable.loader_drawable).into(holder.productimage);
        } catch (Exception e) {
            Glide.with(context).clear(holder.productimage);
        }

        // The sale flag is compared as text, and only "1" (in any case) counts as on sale.
        if (productResponseDataItems.get(position).getIs_on_sale().equalsIgnoreCase("1")) {

            // Parsed in the device time zone with no time part, so the sale ends at local midnight
            // at the start of the given day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                final Date endDate = dateFormat.parse(productResponseDataItems.get(position).getSale_price_end());
                // Calculate the time difference between the current date and the end date
                long timeDifference = endDate.getTime() - System.currentTimeMillis();
                // Check if the end date is in the future
                if (timeDifference > 0) {
                    // Re-posts itself on the timer view every second while time remains and the row
                    // is on screen. Once the end passes, it stops posting and hides the timer views.
                    holder.timerRunnable = new Runnable() {
                        @Override
                        public void run() {

                            // Calculate the time difference between now and the end date
                            long millisUntilEnd = endDate.getTime() - System.currentTimeMillis();
                            // If the countdown has not ended yet, display the remaining time
                            if (millisUntilEnd > 0) {

                                // Splits the remaining milliseconds into whole units. For example,
                                // 90,061,000 ms gives 1d 1h 1m 1s.
                                long days = millisUntilEnd / (24 * 60 * 60 * 1000);
                                long hours = (millisUntilEnd % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                long minutes = (millisUntilEnd % (60 * 60 * 1000)) / (60 * 1000);
                                long seconds = (millisUntilEnd % (60 * 1000)) / 1000;

                                // Leading zero units are dropped: under an hour shows "Xm Ys", and
                                // under a minute shows just "Ys". Once days are nonzero, all four
                                // units show, even when hours or minutes are zero.
                                if (days == 0 && hours == 0) {
                                    if (minutes == 0) {
                                        String countdownText = String.format("%ds", seconds);
                                        holder.timer.setText(countdownText);
                                    } else {
                                        String countdownText = String.format("%dm %ds", minutes, seconds);
                                        holder.timer.setText(countdownText);
                                    }
                                } else if (days == 0) {
                                    String countdownText = String.format("%dh %dm %ds", hours, minutes, seconds);
                                    holder.timer.setText(countdownText);
                                } else {
                                    String countdownText = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
                                    holder.timer.setText(countdownText);
                                }

                                holder.timer.postDelayed(this, 1000);
                            } else {
                                // Countdown has ended
                                holder.timer.setVisibility(View.GONE);
                                // The text is set while the view is hidden, so it only appears if
                                // something makes the timer visible again.
                                holder.timer.setText("Sale Ended");
                                holder.text_sales_ends.setVisibility(View.GONE);
                            }
                        }
                    };

                    // Both views are shown explicitly because a recycled row may have had them
                    // hidden by an earlier bind.
                    holder.timer.setVisibility(View.VISIBLE);
                    holder.text_sales_ends.setVisibility(View.VISIBLE);
                    // Start the countdown by calling the Runnable immediately
                    holder.timer.post(holder.timerRunnable);

                } else {
                    // End date is in the past
                    holder.timer.setVisibility(View.GONE);
                    holder.text_sales_ends.setVisibility(View.GONE);
                    holder.timer.setText("Sale Ended");
                }
            } catch (ParseException e) {
                // An unparseable end date hides the timer views, as a row not on sale does.
                e.printStackTrace();
                holder.timer.setVisibility(View.GONE);
                holder.text_sales_ends.setVisibility(View.GONE);
            }

        } else {
            // Non-sale rows hide both views. This also clears what a recycled sale row was
            // showing.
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
        private LinearLayout linear_root;
        private TextView timer;
        private TextView text_sales_ends;
        private Runnable timerRunnable;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);

            productimage = itemView.findViewById(R.id.prod_img);
            productname = itemView.findViewById(R.id.product_name);
            linear_root = itemView.findViewById(R.id.linear_root);
            timer = itemView.findViewById(R.id.timer);
            text_sales_ends = itemView.findViewById(R.id.text_sales_ends);
        }
    }


    /**
     * Tap callback that receives the whole product item for the tapped row.
     */
    public interface LatestProductAdapterInterface {
        void onclick(ProductByCategoryResponseDataItem productResponseDataItem);
    }

}
