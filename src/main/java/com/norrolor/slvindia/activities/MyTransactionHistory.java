/*
 * Displays a list of wallet transactions handed in through the launching Intent. onCreate reads
 * the list from the extra, gives it to a TransactionAdapter inside a vertical RecyclerView and
 * routes the back image to normal back handling, all once, at creation.
 */
package com.norrolor.slvindia.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.adapters.TransactionAdapter;
import com.norrolor.slvindia.model.walletresponse.WalletResponseDataItem;

import java.util.ArrayList;

/**
 * Shows the wallet transactions WalletActivity passes in the "transaction" extra.
 */
public class MyTransactionHistory extends BaseActivity {

    private RecyclerView recyclerTransaction;
    private ArrayList<WalletResponseDataItem> walletResponseDataItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transaction_history);
        // Unchecked cast of the serialized extra; when the extra is absent the list is null and is
        // passed on to the adapter unchanged.
        walletResponseDataItems = (ArrayList<WalletResponseDataItem>) getIntent().getSerializableExtra("transaction");
        recyclerTransaction = findViewById(R.id.recycler_transaction);
        recyclerTransaction.setLayoutManager(new LinearLayoutManager(this));
        recyclerTransaction.setAdapter(new TransactionAdapter(this, walletResponseDataItems));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so any back handling BaseActivity defines applies
                // here too.
                onBackPressed();
            }
        });
    }
}
