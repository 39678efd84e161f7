/*
 * Lists wallet transactions. Each row shows the payment date, a title and status chosen by the
 * transaction's type code, and the amount with a sign and color that mark it as credit or debit.
 * The data comes only from the list given to the constructor, and rows have no click handling.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.model.walletresponse.WalletResponseDataItem;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.CityListHolder> {

    /**
     * Kept by reference; each bind reads it by position.
     */
    private ArrayList<WalletResponseDataItem> dataItems;

    private Context context;

    public TransactionAdapter(Context context, ArrayList<WalletResponseDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override
    public CityListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction_layout, viewGroup, false);
        return new CityListHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityListHolder categoryHolder, final int position) {

        // The date text is whatever Utility.parseDateToddMMyyyy returns for the payment date
        // string.
        categoryHolder.txt_datetime.setText(Utility.parseDateToddMMyyyy(dataItems.get(position).getPaymentDate()));

        // Types "1", "2", "4" and "5" are credits shown with "+ ₹" and one color; "3" is a debit
        // shown with "- ₹" and another color. Among the credit codes only the title differs. Any
        // other code sets none of the status, amount or title, so those views keep whatever the
        // holder showed before.
        if (dataItems.get(position).getType().equalsIgnoreCase("1")) {
            categoryHolder.txt_status.setText("Credit");
            // Example: type "1" with amount "250" shows "+ ₹250", "Credit" and "Added In Wallet";
            // type "3" with the same amount shows "- ₹250", "Debit" and "Order Placed".
            categoryHolder.txt_amount.setText("+ ₹"+ dataItems.get(position).getAmount());
            categoryHolder.txt_status.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_amount.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_title.setText("Added In Wallet");
        }else if (dataItems.get(position).getType().equalsIgnoreCase("2")){
            categoryHolder.txt_status.setText("Credit");
            categoryHolder.txt_amount.setText("+ ₹"+ dataItems.get(position).getAmount());
            categoryHolder.txt_status.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_amount.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_title.setText("Cashback Added");
        }else if (dataItems.get(position).getType().equalsIgnoreCase("3")){
            categoryHolder.txt_status.setText("Debit");
            categoryHolder.txt_amount.setText("- ₹"+ dataItems.get(position).getAmount());
            categoryHolder.txt_status.setTextColor(Color.parseColor("#fe485a"));
            categoryHolder.txt_amount.setTextColor(Color.parseColor("#fe485a"));
            categoryHolder.txt_title.setText("Order Placed");
        }

        else if (dataItems.get(position).getType().equalsIgnoreCase("4")){
            categoryHolder.txt_status.setText("Credit");
            categoryHolder.txt_amount.setText("+ ₹"+ dataItems.get(position).getAmount());
            categoryHolder.txt_status.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_amount.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_title.setText("Rewarded By Referral");
        }else if (dataItems.get(position).getType().equalsIgnoreCase("5")){
            categoryHolder.txt_status.setText("Credit");
            categoryHolder.txt_amount.setText("+ ₹"+ dataItems.get(position).getAmount());
            categoryHolder.txt_status.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_amount.setTextColor(Color.parseColor("#57a64e"));
            categoryHolder.txt_title.setText("Sign Up Bonus");
        }

    }



    @Override
    public int getItemCount() {
        // One row per transaction in the list.
        return dataItems.size();
    }

    /**
     * Holds the four text views of a transaction row, found once when the row is inflated.
     */
    public static class CityListHolder extends RecyclerView.ViewHolder {
        private TextView txt_status, txt_amount,txt_title,txt_datetime;

        public CityListHolder(View view) {
            super(view);
            txt_status = view.findViewById(R.id.txt_status);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_title = view.findViewById(R.id.txt_title);
            txt_datetime = view.findViewById(R.id.txt_datetime);
        }
    }

}
