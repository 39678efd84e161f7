/*
 * Adapts a list of coupons to item_coupon rows in a RecyclerView. Each bind fills the holder's
 * four cached TextViews from the item at that position, builds the discount label from the coupon
 * type, and sets a click listener that sends the coupon name to the callback given at
 * construction. The row count is the list size, so a null list throws on the first count.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.couponresponse.CouponResponsedataItem;

import java.util.ArrayList;

/**
 * Lists the coupons; tapping a row hands the coupon's name back through CategoryAdapterInterface.
 */
public class ViewCouponAdapter extends RecyclerView.Adapter<ViewCouponAdapter.CouponHolder> {

    /**
     * Used only to read the R.string.off text when building the discount label.
     */
    private Context context;
    private ArrayList<CouponResponsedataItem> dataItems;
    /**
     * Called on every row tap without a null check, so it must be supplied.
     */
    private CategoryAdapterInterface categoryAdapterInterface;

    public ViewCouponAdapter(Context context, ArrayList<CouponResponsedataItem> dataItems, CategoryAdapterInterface categoryAdapterInterface) {
        this.context = context;
        this.dataItems = dataItems;
        this.categoryAdapterInterface = categoryAdapterInterface;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponHolder holder, final int position) {
        holder.text_coupon_name.setText(dataItems.get(position).getCouponMasterName());
        holder.text_coupon_desc.setText(dataItems.get(position).getCouponMasterDesc());
        // A "percent" coupon takes that share of the cart; any other takes a flat amount.
        String off = dataItems.get(position).getCouponMasterOffamount();
        // Example: an off amount of 10 shows 10% when the type is percent and ₹10 otherwise, each
        // followed by a space and the off string; a null type counts as flat because equals is
        // called on the literal.
        holder.text_coupon_off.setText(("percent".equals(dataItems.get(position).getCoupon_type()) ? off + "%" : "₹" + off)
                + " " + context.getResources().getString(R.string.off));
        holder.text_coupon_minorder.setText("Min. order: ₹" + dataItems.get(position).getCouponMasterMinorder());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the list when the tap happens, at the position this bind
                // was given.
                categoryAdapterInterface.onclick(dataItems.get(position).getCouponMasterName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public static class CouponHolder extends RecyclerView.ViewHolder {
        private TextView text_coupon_name, text_coupon_desc, text_coupon_off, text_coupon_minorder;

        public CouponHolder(View itemView) {
            super(itemView);
            text_coupon_name = itemView.findViewById(R.id.text_coupon_name);
            text_coupon_desc = itemView.findViewById(R.id.text_coupon_desc);
            text_coupon_off = itemView.findViewById(R.id.text_coupon_off);
            text_coupon_minorder = itemView.findViewById(R.id.text_coupon_minorder);
        }
    }

    public interface CategoryAdapterInterface {
        void onclick(String couponName);
    }
}
