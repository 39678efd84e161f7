/*
 * Binds each product of a category list into a card row showing its name, prices, discount,
 * wishlist heart, stock or quantity controls, image and a live sale countdown. Every tap goes to
 * the single ProductAdapterInterface callback with an action string, and the adapter does not
 * change the item data on a tap. The adapter keeps two lists: productResponseDataItems is what the
 * rows show, and search is a full copy that filterData draws from. Replacing the data therefore
 * has to go through updateList, which refreshes both lists. Each holder keeps its own countdown
 * runnable, so a rebind can cancel the old countdown before it starts another.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.CategoryHolder> {

    /**
     * The list the rows read from. It is the same object the caller passed in (or passed to
     * updateList), and filterData clears and refills it in place, so the caller's list changes
     * with each filter.
     */
    private ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems;
    /**
     * A full copy of the last list given to the constructor or to updateList. filterData only
     * reads it, so it keeps every item however the shown list is filtered.
     */
    private ArrayList<ProductByCategoryResponseDataItem> search;
    private Context context;
    private ProductAdapterInterface productAdapterInterface;
    /**
     * A scratch value shared by all rows. Each plus or minus tap reloads it from that row's number
     * text before using it, so a value left by another row never reaches the result.
     */
    private int quantity = 0;

    public ProductListAdapter(Context context, ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems, ProductAdapterInterface productAdapterInterface) {
        this.context = context;
        this.productResponseDataItems = productResponseDataItems;
        this.productAdapterInterface = productAdapterInterface;
        // This is a separate list, not the same reference, so clearing productResponseDataItems in
        // filterData leaves this copy whole.
        this.search =  new ArrayList<>();
        this.search.addAll(productResponseDataItems);
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own size attributes apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_list, viewGroup, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder categoryHolder, final int position) {
        // A recycled row first stops the countdown of the item it showed before.
        categoryHolder.text_timer.removeCallbacks(categoryHolder.timerRunnable);
        categoryHolder.productname.setText(productResponseDataItems.get(position).getProductName());
        // Prices are shown as a rupee sign followed by the server string as it is, with no number
        // formatting.
        categoryHolder.actual_amount.setText("₹" + productResponseDataItems.get(position).getProductPrice());
        categoryHolder.full_amount.setText("₹" + productResponseDataItems.get(position).getOrignalPrice());
        categoryHolder.total_off.setText(productResponseDataItems.get(position).getOff() + " " + context.getResources().getString(R.string.off));
        // The strike-through flag is ORed onto the existing flags, so repeating it on every bind
        // keeps the other paint settings and changes nothing more.
        categoryHolder.full_amount.setPaintFlags(categoryHolder.full_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only an exact "0%" (case ignored) hides all three discount views. A value such as "0.0%"
        // still shows them and goes through the price arithmetic below.
        if (productResponseDataItems.get(position).getOff().equalsIgnoreCase("0%")) {
            categoryHolder.total_off.setVisibility(View.INVISIBLE);
            categoryHolder.full_amount.setVisibility(View.INVISIBLE);
            categoryHolder.total_off_amount.setVisibility(View.INVISIBLE);
        } else {
            // Prices must be numeric strings, or parseDouble throws. Example: original "500" and
            // price "450" give total 50.0, shown as "₹50.0 off"; the total is rounded to paise.
            double real_amount = Double.parseDouble(productResponseDataItems.get(position).getProductPrice());
            double full_amount = Double.parseDouble(productResponseDataItems.get(position).getOrignalPrice());
            double total = full_amount - real_amount;
            String off_amount = String.valueOf(Math.round(total * 100) / 100.0);
            categoryHolder.total_off_amount.setText("₹" + off_amount + " " + context.getResources().getString(R.string.off));
            categoryHolder.total_off.setVisibility(View.VISIBLE);
            categoryHolder.full_amount.setVisibility(View.VISIBLE);
            categoryHolder.total_off_amount.setVisibility(View.VISIBLE);
        }

        // A wishlist flag of "0" shows the empty heart; any other value, not just "1", shows the
        // filled one. Exactly one heart is visible, and that heart decides whether a tap sends
        // "fav" or "nonfav".
        if (productResponseDataItems.get(position).getIsWishlistAvailable().equalsIgnoreCase("0")) {
            categoryHolder.heart_empty.setVisibility(View.VISIBLE);
            categoryHolder.heart_fill.setVisibility(View.GONE);
        } else {
            categoryHolder.heart_empty.setVisibility(View.GONE);
            categoryHolder.heart_fill.setVisibility(View.VISIBLE);
        }

        // When inventory is not managed ("0"), stock is ignored and the row always offers either
        // the add button or the stepper. Otherwise an inventory of 0 or less shows out of stock
        // and hides both controls. A quantity of "0" shows the add button; any other value shows
        // the stepper with that count as its text.
        if (productResponseDataItems.get(position).getIsManageInventory().equalsIgnoreCase("0")) {
            categoryHolder.text_outof_stock.setVisibility(View.GONE);
            if (productResponseDataItems.get(position).getQuantity().equalsIgnoreCase("0")) {
                categoryHolder.continue_btn.setVisibility(View.VISIBLE);
                categoryHolder.relative_plus_minus.setVisibility(View.GONE);
            } else {
                categoryHolder.continue_btn.setVisibility(View.GONE);
                categoryHolder.relative_plus_minus.setVisibility(View.VISIBLE);
                categoryHolder.number.setText(productResponseDataItems.get(position).getQuantity());
            }
        } else {
            if (productResponseDataItems.get(position).getInventory()>0){
                categoryHolder.text_outof_stock.setVisibility(View.GONE);
                if (productResponseDataItems.get(position).getQuantity().equalsIgnoreCase("0")) {
                    categoryHolder.continue_btn.setVisibility(View.VISIBLE);
                    categoryHolder.relative_plus_minus.setVisibility(View.GONE);
                } else {
                    categoryHolder.continue_btn.setVisibility(View.GONE);
                    categoryHolder.relative_plus_minus.setVisibility(View.VISIBLE);
                    categoryHolder.number.setText(productResponseDataItems.get(position).getQuantity());
                }
            }else {
                categoryHolder.text_outof_stock.setVisibility(View.VISIBLE);
                categoryHolder.continue_btn.setVisibility(View.GONE);
                categoryHolder.relative_plus_minus.setVisibility(View.GONE);
            }

        }


        // Listeners are replaced on every bind, so a recycled row never keeps the previous item's
        // actions. Each one uses the position given to this bind.
        categoryHolder.continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productAdapterInterface.onclick(productResponseDataItems.get(position), "", "add");
            }
        });

        categoryHolder.heart_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productAdapterInterface.onclick(productResponseDataItems.get(position), "", "fav");
            }
        });

        categoryHolder.heart_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productAdapterInterface.onclick(productResponseDataItems.get(position), "", "nonfav");
            }
        });

        categoryHolder.subtract_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number text must hold a whole number, or Integer.valueOf throws. Example:
                // text "1" sends "0" with "subtract"; text "0" also sends "0", because the count
                // never goes below zero.
                quantity = Integer.valueOf(categoryHolder.number.getText().toString());

                if (quantity > 0) {
                    quantity--;
                }
                // The new count is only reported; number is not updated here, so the row shows the
                // new value only when it is bound again with changed data.
                productAdapterInterface.onclick(productResponseDataItems.get(position), String.valueOf(quantity), "subtract");
            }
        });

        categoryHolder.add_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: text "3" sends "4" with "plus". No upper limit is applied here, even
                // when inventory is managed.
                quantity = Integer.valueOf(categoryHolder.number.getText().toString());
                quantity++;

                productAdapterInterface.onclick(productResponseDataItems.get(position), String.valueOf(quantity), "plus");
            }
        });
        // A tap anywhere on the card sends "intentforward" with no quantity.
        categoryHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productAdapterInterface.onclick(productResponseDataItems.get(position), "", "intentforward");
            }
        });

        // get(0) throws when the file list is empty. That row starts no image load and clears the
        // image a recycled row still shows.
        try {
            // The first uploaded file name is appended to a fixed base address, and the
            // placeholder shows while Glide loads the image.
            Glide.with(context)
                    .load("https://cdn.shop.example/" + productResponseDataItems.get(position).getUploadedFiles().get(0))
                    .placeholder(R.drawable.loader_drawable)
                    .into(categoryHolder.productimage);
        } catch (Exception e) {
            Glide.with(context).clear(categoryHolder.productimage);
        }

        // Only is_on_sale "1" can start a countdown; every other value hides the timer and its
        // label.
        if (productResponseDataItems.get(position).getIs_on_sale().equalsIgnoreCase("1")) {

            // The end date has no time part, so it parses to midnight at the start of that day in
            // the device's default time zone. The sale counts as over once that instant passes.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                final Date endDate = sdf.parse(productResponseDataItems.get(position).getSale_price_end());
                final long remainingTimeMillis = endDate.getTime() - System.currentTimeMillis();

                // This check decides whether to show the timer at all; the runnable repeats the
                // same test on each tick.
                if (remainingTimeMillis > 0) {
                    // Runs once right away, then reposts itself on the timer view every 1000 ms,
                    // while the row is on screen, until the end date passes or the row is rebound.
                    categoryHolder.timerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            long diff = endDate.getTime() - System.currentTimeMillis();
                            if (diff > 0) {
                                // Splits diff into whole days, hours, minutes and seconds,
                                // dropping leftover milliseconds. Example: 3,725,000 ms gives 0 d,
                                // 1 h, 2 m, 5 s, shown as "1h 2m 5s"; 45,300 ms gives "45s".
                                long days = diff / (24 * 60 * 60 * 1000);
                                long hours = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
                                long minutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                                long seconds = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;

                                // Leading zero units are left out, but inner zero units stay: 1
                                // day and 0 hours still shows as "1d 0h ...".
                                if (days == 0 && hours == 0) {
                                    if (minutes == 0) {
                                        String text = String.format("%ds", seconds);
                                        categoryHolder.text_timer.setText(text);
                                    } else {
                                        String text = String.format("%dm %ds", minutes, seconds);
                                        categoryHolder.text_timer.setText(text);
                                    }
                                } else if (days == 0) {
                                    String text = String.format("%dh %dm %ds", hours, minutes, seconds);
                                    categoryHolder.text_timer.setText(text);
                                } else {
                                    String text = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
                                    categoryHolder.text_timer.setText(text);
                                }

                                // Posting on the timer view puts the next tick on that view's
                                // queue, so removeCallbacks at the top of the next bind can cancel
                                // it.
                                categoryHolder.text_timer.postDelayed(this, 1000);
                            } else {
                                // When a tick finds the end date passed, it does not repost, so
                                // the chain stops. The "Sale Ended" text is set, but the timer is
                                // already hidden.
                                categoryHolder.text_timer.setVisibility(View.INVISIBLE);
                                categoryHolder.text_timer.setText("Sale Ended");
                                categoryHolder.text_sales_ends.setVisibility(View.INVISIBLE);
                            }

                        }
                    };

                    // Both views are made visible here because an earlier bind of this holder may
                    // have hidden them.
                    categoryHolder.text_timer.setVisibility(View.VISIBLE);
                    categoryHolder.text_sales_ends.setVisibility(View.VISIBLE);


                    // load animation
                    Animation myFadeInAnimation = AnimationUtils.loadAnimation(context,  R.anim.textanimation);
                    // The label's fade animation starts again on every bind of a running sale.
                    categoryHolder.text_sales_ends.startAnimation(myFadeInAnimation);

                    // Queues the first tick instead of running it inside the bind.
                    categoryHolder.text_timer.post(categoryHolder.timerRunnable);
                }else {
                    // An end date that has already passed hides both views. INVISIBLE, not GONE,
                    // keeps their space in the layout.
                    categoryHolder.text_timer.setVisibility(View.INVISIBLE);
                    categoryHolder.text_sales_ends.setVisibility(View.INVISIBLE);
                    categoryHolder.text_timer.setText("Sale Ended");
                }

            } catch (ParseException e) {
                // An end date that cannot be parsed is only logged and the countdown is hidden;
                // the rest of the row stays bound.
                e.printStackTrace();
                categoryHolder.text_timer.setVisibility(View.INVISIBLE);
                categoryHolder.text_sales_ends.setVisibility(View.INVISIBLE);
            }

        } else {
            categoryHolder.text_timer.setVisibility(View.INVISIBLE);
            categoryHolder.text_sales_ends.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows mList and makes it the list that filterData draws from.
     */
    public void updateList(ArrayList<ProductByCategoryResponseDataItem> mList) {
        // The list is kept by reference, so a later filterData clears and refills mList itself.
        productResponseDataItems = mList;
        search.clear();
        search.addAll(mList);
        // Rebinds every visible row, which also cancels and restarts each row's countdown.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filterData this is the number of matches.
        return productResponseDataItems.size();
    }

    /**
     * Holds a row's views, found once per inflated row, plus the countdown runnable of the item
     * the row last showed.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView productname, actual_amount, full_amount, total_off, total_off_amount;
        private TextView continue_btn, number,text_timer,text_sales_ends,text_outof_stock;
        private ImageView productimage, heart_empty, heart_fill, add_quantity, subtract_quantity;
        private RelativeLayout relative_plus_minus;
        private CardView cardView;
        /**
         * Null until a bind starts a countdown. It is kept across binds so the next bind can
         * cancel it.
         */
        private Runnable timerRunnable;

        public CategoryHolder(View view) {
            super(view);
            productimage = view.findViewById(R.id.productimage);
            cardView = view.findViewById(R.id.card_view);
            productname = view.findViewById(R.id.product_name);
            heart_empty = view.findViewById(R.id.heart_empty);
            heart_fill = view.findViewById(R.id.heart_fill);
            actual_amount = view.findViewById(R.id.actual_amount);
            continue_btn = view.findViewById(R.id.continue_btn);
            relative_plus_minus = view.findViewById(R.id.relative_plus_minus);
            text_outof_stock = view.findViewById(R.id.text_outof_stock);
            number = view.findViewById(R.id.number);
            subtract_quantity = view.findViewById(R.id.subtract_quantity);
            add_quantity = view.findViewById(R.id.add_quantity);
            full_amount = view.findViewById(R.id.full_amount);
            total_off = view.findViewById(R.id.total_off);
            total_off_amount = view.findViewById(R.id.total_off_amount);
            text_sales_ends = view.findViewById(R.id.text_sales_ends);
            text_timer = view.findViewById(R.id.text_timer);
        }
    }


    /**
     * One callback for every row action. type is "add", "fav", "nonfav", "subtract", "plus" or
     * "intentforward", and quantity carries the new count only for "subtract" and "plus".
     */
    public interface ProductAdapterInterface {
        void onclick(ProductByCategoryResponseDataItem productByCategoryResponseDataItem, String quantity, String type);
    }
    /**
     * Rebuilds the shown list from search. Case is ignored by lowercasing both sides with the
     * default locale, and an item matches when its name contains the query anywhere. Example:
     * "Rice" matches "Basmati rice", and an empty query restores every item. The query and every
     * product name must be non-null.
     */
    public void filterData(String query) {
        query = query.toLowerCase(Locale.getDefault());
        // Clearing first and then adding from search works because search is a separate list;
        // clearing a shared list would lose every item.
        productResponseDataItems.clear();
        if (query.length() == 0) {
            productResponseDataItems.addAll(search);
        } else {
            for (ProductByCategoryResponseDataItem item : search) {
                if (item.getProductName().toLowerCase(Locale.getDefault()).contains(query)) {
                    productResponseDataItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
