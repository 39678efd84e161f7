/*
 * Lists order detail items, one row each, showing the product name, unit price, quantity and
 * subtotal with rupee signs, plus the product's first uploaded image. The adapter only displays
 * data: it attaches no click handling. It reads the caller's list in place for both binding and
 * the item count, so the caller must notify it after any change.
 */
package com.norrolor.slvindia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.orderdetailresponse.OrderDetailDataItem;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.CategoryHolder> {
    private Context context;
    private ArrayList<OrderDetailDataItem> dataItems;

    public OrderDetailAdapter(Context context, ArrayList<OrderDetailDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_detail, parent, false);
        return new CategoryHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, final int position) {
        // All four texts are set on every bind so recycled rows show current values. Prices are
        // joined as returned, with no number formatting applied.
        holder.text_product_name.setText(dataItems.get(position).getProductName());
        holder.amount.setText("₹" + dataItems.get(position).getProductPrice());
        holder.total_quantity.setText("Total Qty: " + dataItems.get(position).getQuantity());
        holder.total_price.setText("Total Price: ₹" + dataItems.get(position).getSubtotal());

        try {
            // Only the first uploaded file is loaded. An empty or null file list throws and is
            // caught, so the row keeps its text without an image load, and a recycled row's image
            // is cleared.
            Glide.with(context).load("https://media-cdn.example/" + dataItems.get(position).getUploadedFiles().get(0)).placeholder(R.drawable.loader_drawable).into(holder.product_image);
        } catch (Exception e) {
            Glide.with(context).clear(holder.product_image);
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; an empty list shows no rows.
        return dataItems.size();
    }

    /**
     * Looks up the row's views once when it is inflated, so each bind only sets values.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        private TextView text_product_name;
        private TextView amount;
        private TextView total_quantity;
        private TextView total_price;
        private ImageView product_image;


        public CategoryHolder(@NonNull View itemView) {
            super(itemView);


            text_product_name = itemView.findViewById(R.id.text_product_name);
            amount = itemView.findViewById(R.id.amount);
            total_quantity = itemView.findViewById(R.id.total_quantity);
            total_price = itemView.findViewById(R.id.total_price);
            product_image = itemView.findViewById(R.id.product_image);
        }
    }

    public interface CartAdapterInterface {
        void onclick(String id, String name);
    }


}
