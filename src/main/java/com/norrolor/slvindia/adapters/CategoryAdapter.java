/*
 * Shows categories as rows, each with a name and an image, and reports taps to the caller's
 * CategoryAdapterInterface with the category id and name. Which action string is sent depends only
 * on the row's adapter position. The image URL is built by appending the item's uploaded-files
 * value directly to a fixed base address.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.CategoryDataItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context context;
    private ArrayList<CategoryDataItem> categoryResponseDataItems;
    private CategoryAdapterInterface categoryAdapterInterface;

    public CategoryAdapter(Context context, ArrayList<CategoryDataItem> categoryResponseDataItems, CategoryAdapterInterface categoryAdapterInterface) {
        this.context = context;
        this.categoryResponseDataItems = categoryResponseDataItems;
        this.categoryAdapterInterface = categoryAdapterInterface;
    }

    @Override
    public CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryAdapter.CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, final int position) {
        // The row label is the category's master name.
        holder.text.setText(categoryResponseDataItems.get(position).getCategory_master_name());
        holder.relative_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice depends on the position captured at bind time, not on the item's
                // data. Whatever item sits first in the list gets the "navtocategory" action.
                if(position == 0){
                    categoryAdapterInterface.onclick(categoryResponseDataItems.get(position).getId(),categoryResponseDataItems.get(position).getCategory_master_name(),"navtocategory");
                }else {
                    categoryAdapterInterface.onclick(categoryResponseDataItems.get(position).getId(),categoryResponseDataItems.get(position).getCategory_master_name(),"navtoproduct");
                }
            }
        });

        try {
            // The getUploadedFiles() value is appended to the base address as it is, with no
            // indexing. Any exception from building or starting the load is caught and ignored,
            // and no image is cleared here.
            Glide.with(context).load("https://cdn.shop.example/" + categoryResponseDataItems.get(position).getUploadedFiles()).placeholder(R.drawable.loader_drawable).into(holder.img_categories);
        }catch (Exception e){}
    }


    @Override
    public int getItemCount() {
        return categoryResponseDataItems.size();
    }

    /**
     * Looks up the image, label and clickable container once per created row.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private ImageView img_categories;
        private TextView text;
        private RelativeLayout relative_cat;

        public CategoryHolder(View view) {
            super(view);
            img_categories = view.findViewById(R.id.img_categories);
            text = view.findViewById(R.id.text);
            relative_cat = view.findViewById(R.id.relative_cat);
        }
    }

    /**
     * action is "navtocategory" for the first item and "navtoproduct" for the rest.
     */
    public interface CategoryAdapterInterface {
        void onclick(String id, String name, String action);
    }
}
