package com.norrolor.slvindia.model.placeorderresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Payment hand-off of a new order or wallet top-up: the session token to keep, the payment
 * order id, amount and key for the UPI screen, and the url of the card / net-banking page.
 */
public class PlaceOrderDataItem {

	@SerializedName("token")
	private String token;

	@SerializedName("orderid")
	private String orderid;

	@SerializedName("amount")
	private String amount;

	@SerializedName("key")
	private String key;

	@SerializedName("url")
	private String url;

	public String getToken(){
		return token;
	}

	public String getOrderid(){
		return orderid;
	}

	public String getAmount(){
		return amount;
	}

	public String getKey(){
		return key;
	}

	public String getUrl(){
		return url;
	}
}
