/*
 * Gson reply with two payload keys: user_wallet, kept as a String, and data, a list of
 * WalletResponseDataItem transactions; ArrayList is Serializable, so the list can travel as an
 * intent extra.
 */
package com.norrolor.slvindia.model.walletresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class WalletResponse extends SuccessResponse {

	@SerializedName("user_wallet")
	private String userWallet;

	@SerializedName("data")
	private ArrayList<WalletResponseDataItem> data;

	public String getUserWallet(){
		return userWallet;
	}

	public ArrayList<WalletResponseDataItem> getData(){
		return data;
	}
}
