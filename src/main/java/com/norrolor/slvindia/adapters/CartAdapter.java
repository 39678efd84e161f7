/*
 * Shows cart items with price, original price struck through, discount, a quantity stepper, a
 * delete icon, the first product image and, for items on sale, a live countdown to the sale's end.
 * Stepper and delete taps go to the caller's CartAdapterInterface as a cart id, a quantity string
 * and a method string ("subtract", "plus" or "delete"). The stepper changes the number shown at
 * once, then reports it. The new count is read from the row's text, not from the item data. One
 * quantity field is shared by all rows and holds the value from the last stepper tap on any row.
 * Each holder keeps its countdown Runnable, and every bind removes it from the timer view before a
 * new one may be posted.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.cartresponse.CartResponsedataItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CategoryHolder> {

    private Context context;
    private ArrayList<CartResponsedataItem> dataItems;
    private CartAdapterInterface cartAdapterInterface;
    /**
     * Shared across every row: each plus or minus tap overwrites it, and delete reports its
     * current value.
     */
    private int quantity = 0;

    public CartAdapter(Context context, ArrayList<CartResponsedataItem> dataItems, CartAdapterInterface cartAdapterInterface) {
        this.context = context;
        this.dataItems = dataItems;
        this.cartAdapterInterface = cartAdapterInterface;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, final int position) {
        // A recycled row first stops the countdown of the item it showed before.
        holder.text_timer.removeCallbacks(holder.timerRunnable);
        holder.productname.setText(dataItems.get(position).getProductName());
        // Sale price and original price are shown as the raw strings from the item, with a rupee
        // sign in front.
        holder.actual_amount.setText("₹" + dataItems.get(position).getProductPrice());
        holder.full_amount.setText("₹" + dataItems.get(position).getOrignalPrice());
        // The discount label is the item's off value followed by the localized "off" string.
        holder.total_off.setText(dataItems.get(position).getOff()+" "+context.getResources().getString(R.string.off));
        holder.number.setText(dataItems.get(position).getQuantity());
        // OR-ing keeps the view's other paint flags. Setting the strike-through again on a
        // recycled row has no further effect.
        holder.full_amount.setPaintFlags(holder.full_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A discount of exactly "0%" (case ignored) hides both the discount label and the
        // struck-through original price.
        if(dataItems.get(position).getOff().equalsIgnoreCase("0%")){
            holder.total_off.setVisibility(View.GONE);
            holder.full_amount.setVisibility(View.GONE);
        }else {
            holder.total_off.setVisibility(View.VISIBLE);
            holder.full_amount.setVisibility(View.VISIBLE);
        }

        // "0" means inventory isn't tracked, so the stepper always shows. Otherwise the stock
        // count decides. For example, a tracked item with 0 in stock shows the out-of-stock label
        // instead of the stepper.
        if (dataItems.get(position).getIs_manage_inventory().equalsIgnoreCase("0")) {
            holder.relative_count.setVisibility(View.VISIBLE);
            holder.text_outof_stock.setVisibility(View.GONE);
        } else if (dataItems.get(position).getInventory() > 0) {
            holder.relative_count.setVisibility(View.VISIBLE);
            holder.text_outof_stock.setVisibility(View.GONE);
        } else {
            holder.relative_count.setVisibility(View.GONE);
            holder.text_outof_stock.setVisibility(View.VISIBLE);
        }

        holder.subtract_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the displayed text, so repeated taps build on each other
                // before the list is reloaded. The text must parse as an integer.
                quantity = Integer.valueOf(holder.number.getText().toString());
                // The count stops at 0. A tap at 0 leaves the text at "0" but still sends "0" with
                // "subtract" to the callback.
                if(quantity > 0) {
                    quantity--;
                    holder.number.setText(String.valueOf(quantity));
                }
                cartAdapterInterface.onclick(dataItems.get(position).getCartId(),String.valueOf(quantity),"subtract");
            }
        });

        holder.add_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = Integer.valueOf(holder.number.getText().toString());
                // No upper limit is checked here, and the callback receives the count after the
                // increase.
                quantity++;
                holder.number.setText(String.valueOf(quantity));
                cartAdapterInterface.onclick(dataItems.get(position).getCartId(),String.valueOf(quantity),"plus");
            }
        });

        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the shared quantity field, that is, the value from the last plus or minus
                // tap on any row, or 0 if none has happened.
                cartAdapterInterface.onclick(dataItems.get(position).getCartId(),String.valueOf(quantity),"delete");
            }
        });
        try {
            // Only the first uploaded file is loaded. A null or empty file list throws and ends up
            // in the catch below.
            Glide.with(context).load("https://cdn.shop.example/" + dataItems.get(position).getUploadedFiles().get(0)).placeholder(R.drawable.loader_drawable).into(holder.cat_image);
        }catch (Exception e){
            // No file to show: clear the image a recycled row still shows.
            Glide.with(context).clear(holder.cat_image);
        }

        // Show a countdown to the end of the sale, refreshed every second
        if(dataItems.get(position).getIs_on_sale().equalsIgnoreCase("1")){
            // The parsed date is midnight at the start of that day in the device's default time
            // zone, so the countdown ends when that day begins.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                final Date endDate = dateFormat.parse(dataItems.get(position).getSale_price_end()) ;

                long remainingTimeMillis = endDate.getTime() - System.currentTimeMillis();

                if(remainingTimeMillis > 0) {
                    holder.timerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Recomputed from the clock on each tick, so the display follows real
                            // time even if a post runs late.
                            long remainingTimeMillis = endDate.getTime() - System.currentTimeMillis();
                            if(remainingTimeMillis > 0) {
                                // For example, 90,061,000 ms left gives 1 d (86,400,000 ms), then
                                // 1 h, 1 m and 1 s from the remaining 3,661,000 ms.
                                long days = remainingTimeMillis / (1000 * 60 * 60 * 24);
                                long hours = (remainingTimeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                long minutes = (remainingTimeMillis % (1000 * 60 * 60)) / (1000 * 60);
                                long seconds = (remainingTimeMillis % (1000 * 60)) / 1000;

                                // Units that are zero at the front are left out. For example,
                                // 65,000 ms shows "1m 5s", and 42,000 ms shows "42s".
                                if (days == 0 && hours == 0) {
                                    if (minutes == 0) {
                                        String timerText = String.format("%ds", seconds);
                                        holder.text_timer.setText(timerText);
                                    } else {
                                        String timerText = String.format("%dm %ds", minutes, seconds);
                                        holder.text_timer.setText(timerText);
                                    }
                                } else if (days == 0) {
                                    String timerText = String.format("%dh %dm %ds", hours, minutes, seconds);
                                    holder.text_timer.setText(timerText);
                                } else {
                                    String timerText = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
                                    holder.text_timer.setText(timerText);
                                }

                                holder.text_timer.postDelayed(this, 1000);
                            } else {
                                // When the end time passes during a tick, both views are hidden
                                // and no further tick is posted.
                                holder.text_timer.setVisibility(View.GONE);
                                holder.text_timer.setText("Sale Ended");
                                holder.text_sales_ends.setVisibility(View.GONE);
                            }
                        }
                    };

                    holder.text_timer.setVisibility(View.VISIBLE);
                    holder.text_sales_ends.setVisibility(View.VISIBLE);
                    // Here the label animation starts only for an item with sale time left.
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.textanimation);
                    holder.text_sales_ends.startAnimation(anim);
                    // The first tick runs immediately, and it reposts itself on the timer view every
                    // second, while the row is on screen, until the end date passes or the row is
                    // rebound.
                    holder.text_timer.post(holder.timerRunnable);
                }else {
                    holder.text_timer.setVisibility(View.GONE);
                    holder.text_sales_ends.setVisibility(View.GONE);
                    holder.text_timer.setText("Sale Ended");
                }

            } catch (ParseException e) {
                e.printStackTrace();
                // INVISIBLE, unlike GONE, keeps the space of both views, so the row layout stays
                // the same whether or not a timer shows.
                holder.text_timer.setVisibility(View.INVISIBLE);
                holder.text_sales_ends.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.text_timer.setVisibility(View.INVISIBLE);
            holder.text_sales_ends.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView productname, actual_amount;
        private TextView total_off, full_amount;
        private TextView number;
        private ImageView subtract_quantity, add_quantity;
        private ImageView cat_image,img_del;
        private TextView text_outof_stock,text_timer,text_sales_ends;
        private RelativeLayout relative_count;
        /**
         * The countdown currently posted for this row, replaced on each bind of an on-sale item
         * that still has time left.
         */
        private Runnable timerRunnable;

        public CategoryHolder(View itemView) {
            super(itemView);
            productname = itemView.findViewById(R.id.product_name);
            actual_amount = itemView.findViewById(R.id.actual_amount);
            number = itemView.findViewById(R.id.number);
            subtract_quantity = itemView.findViewById(R.id.subtract_quantity);
            add_quantity = itemView.findViewById(R.id.add_quantity);
            cat_image = itemView.findViewById(R.id.cat_image);
            img_del = itemView.findViewById(R.id.img_del);
            total_off = itemView.findViewById(R.id.total_off);
            full_amount = itemView.findViewById(R.id.full_amount);
            text_outof_stock = itemView.findViewById(R.id.text_outof_stock);
            relative_count = itemView.findViewById(R.id.relative_count);
            // The "sale ends" label is the view with id text_sale_.
            text_sales_ends = itemView.findViewById(R.id.text_sale_);
            text_timer = itemView.findViewById(R.id.text_timer);
        }
    }

    public interface CartAdapterInterface {
        void onclick(String id,String quantity,String method);
    }
}
