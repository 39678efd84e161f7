/*
 * Adapts a list of wallet offers to item_offer rows in a RecyclerView. Binding writes three
 * labelled rupee amounts from the item into the holder's cached TextViews; rows get no listeners,
 * and the row count is the list size.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.offerresponse.OfferDataItem;

import java.util.ArrayList;

/**
 * Lists the wallet offers; rows are for reading only.
 */
public class ViewOfferAdapter extends RecyclerView.Adapter<ViewOfferAdapter.OfferHolder> {

    private Context context;
    private ArrayList<OfferDataItem> dataItems;

    public ViewOfferAdapter(Context context, ArrayList<OfferDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply, with attachToRoot false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false);
        return new OfferHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfferHolder holder, final int position) {
        // Amounts are appended as given after a fixed English label: a wallet amount of 100 reads
        // Wallet amount: ₹100, and a null reads as the word null.
        holder.text_wallet_amount.setText("Wallet amount: ₹" + dataItems.get(position).getOfferMasterWalletamount());
        holder.text_min_amount.setText("Minimum amount: ₹" + dataItems.get(position).getOfferMasterMinamount());
        holder.text_order_amount.setText("Order amount: ₹" + dataItems.get(position).getOfferMasterOrderamount());
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public static class OfferHolder extends RecyclerView.ViewHolder {
        private TextView text_wallet_amount, text_min_amount, text_order_amount;

        public OfferHolder(View itemView) {
            super(itemView);
            text_wallet_amount = itemView.findViewById(R.id.text_wallet_amount);
            text_min_amount = itemView.findViewById(R.id.text_min_amount);
            text_order_amount = itemView.findViewById(R.id.text_order_amount);
        }
    }
}
