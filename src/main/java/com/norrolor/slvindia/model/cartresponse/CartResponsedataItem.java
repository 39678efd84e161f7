/*
 * Gson mapping of one cart line. Prices, discount, quantity and the inventory and sale flags
 * arrive as Strings for the caller to parse, while inventory is an int: a missing key reads as 0
 * and a non-numeric value makes the whole parse fail.
 */
package com.norrolor.slvindia.model.cartresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartResponsedataItem {

	@SerializedName("product_name")
	private String productName;

	@SerializedName("product_price")
	private String productPrice;

	/**
	 * The JSON key is orignal_price as written; the annotation must match the server's key exactly
	 * for the value to load.
	 */
	@SerializedName("orignal_price")
	private String orignalPrice;

	@SerializedName("off")
	private String off;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("is_manage_inventory")
	private String is_manage_inventory;

	@SerializedName("inventory")
	private int inventory;

	@SerializedName("cart_id")
	private String cartId;

	/**
	 * A list of image file names here, null if the key is absent.
	 */
	@SerializedName("uploadedFiles")
	private ArrayList<String> uploadedFiles;

	@SerializedName("is_on_sale")
	private String is_on_sale;

	@SerializedName("sale_price_end")
	private String sale_price_end;

	public String getProductName(){
		return productName;
	}

	public String getProductPrice(){
		return productPrice;
	}

	public String getOrignalPrice(){
		return orignalPrice;
	}

	public String getOff(){
		return off;
	}

	public String getQuantity(){
		return quantity;
	}

	public String getIs_manage_inventory(){
		return is_manage_inventory;
	}

	public int getInventory(){
		return inventory;
	}

	public String getCartId(){
		return cartId;
	}

	public ArrayList<String> getUploadedFiles(){
		return uploadedFiles;
	}

	public String getIs_on_sale(){
		return is_on_sale;
	}

	public String getSale_price_end(){
		return sale_price_end;
	}
}
