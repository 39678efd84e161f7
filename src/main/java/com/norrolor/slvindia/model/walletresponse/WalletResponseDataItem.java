package com.norrolor.slvindia.model.walletresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One wallet transaction. Serializable, because WalletActivity passes the list to
 * MyTransactionHistory as an intent extra.
 */
public class WalletResponseDataItem implements Serializable {

	@SerializedName("payment_date")
	private String paymentDate;

	@SerializedName("type")
	private String type;

	@SerializedName("amount")
	private String amount;

	public String getPaymentDate(){
		return paymentDate;
	}

	public String getType(){
		return type;
	}

	public String getAmount(){
		return amount;
	}
}
