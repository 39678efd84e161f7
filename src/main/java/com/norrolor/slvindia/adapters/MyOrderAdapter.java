/*
 * Lists orders, one row per item, showing the id, the rupee total, status, formatted payment date
 * and payment mode. Each row has a details button and a shipment button. Both buttons call
 * CartAdapterInterface.onclick with the order's id, payment name and three shipping fields, and
 * differ only in the action code, "D" or "S". The shipment button is shown only when the order has
 * a shipping company name.
 */
package com.norrolor.slvindia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.model.myorderresponse.MyOrderResponseDataItem;

import java.util.ArrayList;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.CategoryHolder> {
    private Context context;
    private ArrayList<MyOrderResponseDataItem> dataItems;
    private CartAdapterInterface cartAdapterInterface;

    public MyOrderAdapter(Context context, ArrayList<MyOrderResponseDataItem> dataItems, CartAdapterInterface cartAdapterInterface) {
        this.context = context;
        this.dataItems = dataItems;
        this.cartAdapterInterface = cartAdapterInterface;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_history, parent, false);
        return new CategoryHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, final int position) {
        // Every text is set on each bind, so a recycled row never keeps the previous order's
        // values.
        holder.text_orderid.setText("Order ID: #" + dataItems.get(position).getId());
        holder.text_amount.setText("₹" + dataItems.get(position).getTotalAmount());
        holder.text_status.setText(dataItems.get(position).getStatusName());
        // The raw payment date passes through Utility.parseDateToddMMyyyy before it is shown.
        holder.text_date.setText(Utility.parseDateToddMMyyyy(dataItems.get(position).getPayment_date()));
        holder.text_paymentmode.setText("Payment Mode:- " + dataItems.get(position).getPaymentName());

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the button.
        // INVISIBLE keeps its space, so every row has the same layout. Both branches are needed
        // because a recycled row may arrive with the button in either state.
        if(TextUtils.isEmpty(dataItems.get(position).getShippingcompany_master_name())){
            holder.btn_shipmentdetails.setVisibility(View.INVISIBLE);
        }else {
            holder.btn_shipmentdetails.setVisibility(View.VISIBLE);
        }

        // Both listeners capture the bind-time position. The details action still passes the
        // shipping company, tracking id and tracking phone, even when they are empty.
        holder.btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartAdapterInterface.onclick(dataItems.get(position).getId(), dataItems.get(position).getPaymentName(), "D",dataItems.get(position).getShippingcompany_master_name(),dataItems.get(position).getShipping_tracking_id(),dataItems.get(position).getShipping_tracking_phoneno());
            }
        });

        holder.btn_shipmentdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments match the details button except for the action "S", which is how
                // the receiver tells the two buttons apart.
                cartAdapterInterface.onclick(dataItems.get(position).getId(), dataItems.get(position).getPaymentName(), "S",dataItems.get(position).getShippingcompany_master_name(),dataItems.get(position).getShipping_tracking_id(),dataItems.get(position).getShipping_tracking_phoneno());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty list shows no rows.
        return dataItems.size();
    }

    /**
     * Caches each row's views at creation, so binds avoid repeated findViewById calls.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        private TextView text_orderid;
        private TextView text_amount;
        private TextView text_date;
        private CardView linear_root;
        private TextView text_paymentmode;
        private ImageView cat_image;
        private TextView text_status;
        private TextView btn_details;
        private TextView btn_shipmentdetails;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);

            text_orderid = itemView.findViewById(R.id.text_orderid);

            text_amount = itemView.findViewById(R.id.text_amount);
            text_date = itemView.findViewById(R.id.text_date);
            linear_root = itemView.findViewById(R.id.linear_root);
            text_paymentmode = itemView.findViewById(R.id.text_paymentmode);
            cat_image = itemView.findViewById(R.id.cat_image);
            text_status = itemView.findViewById(R.id.text_status);
            btn_details = itemView.findViewById(R.id.btn_details);
            btn_shipmentdetails = itemView.findViewById(R.id.btn_shipmentdetails);
        }
    }

    /**
     * The shipping company argument can be null or empty; that is the case in which the shipment
     * button is hidden.
     */
    public interface CartAdapterInterface {
        void onclick(String id, String name, String action,String shippingcompanyname,String trackingid,String trackingphone);
    }


}
