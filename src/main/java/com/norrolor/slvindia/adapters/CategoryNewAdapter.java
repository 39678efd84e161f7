/*
 * Shows each category as a card with its name and image, and reports a tap on the card through
 * CategoryAdapterInterface with the category's id, name and the action "navtoproduct". The adapter
 * keeps a reference to the caller's list rather than a copy, so the caller must notify the adapter
 * after changing that list. Binding and the item count both index that same list.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.CategoryDataItem;

import java.util.ArrayList;

public class CategoryNewAdapter extends RecyclerView.Adapter<CategoryNewAdapter.CategoryHolder> {
    private Context context;
    private ArrayList<CategoryDataItem> categoryResponseDataItems;
    private CategoryAdapterInterface categoryAdapterInterface;


    /**
     * Keeps the list and listener as passed; the context is used only for Glide image loads in
     * onBindViewHolder.
     */
    public CategoryNewAdapter(Context context, ArrayList<CategoryDataItem> categoryResponseDataItems, CategoryAdapterInterface categoryAdapterInterface) {
        this.context = context;
        this.categoryResponseDataItems = categoryResponseDataItems;
        this.categoryAdapterInterface = categoryAdapterInterface;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_category, parent, false);
        return new CategoryHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, final int position) {
        holder.categoryname.setText(categoryResponseDataItems.get(position).getCategory_master_name());

        // The listener captures the bind-time position, so a tap reports whatever item sits at
        // that index when the tap happens.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter only ever sends "navtoproduct", so the receiver can tell this tap
                // apart from actions sent by other callers.
                categoryAdapterInterface.onclick(categoryResponseDataItems.get(position).getId(), categoryResponseDataItems.get(position).getCategory_master_name(), "navtoproduct");
            }
        });
        try {
            // The address is the media host prefix joined with the text form of
            // getUploadedFiles(). The placeholder drawable shows until the load finishes.
            Glide.with(context).load("https://media-cdn.example/" + categoryResponseDataItems.get(position).getUploadedFiles()).placeholder(R.drawable.loader_drawable).into(holder.img_categories);
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no cards.
        return categoryResponseDataItems.size();
    }

    /**
     * Looks up the name, image and card views once per inflated row, so later binds reuse them.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        private ImageView img_categories;
        private TextView categoryname;
        private CardView card_view;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);

            img_categories = itemView.findViewById(R.id.cat_image);
            categoryname = itemView.findViewById(R.id.categoryname);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }


    public interface CategoryAdapterInterface {
        void onclick(String id, String name, String action);
    }

}
