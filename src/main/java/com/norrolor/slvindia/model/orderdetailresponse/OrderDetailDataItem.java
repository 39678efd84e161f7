/*
 * Gson mapping of one order-detail line. Every price, quantity, fee, discount and total is a
 * String, so callers parse or show them as sent, and any absent key leaves its field null rather
 * than zero or empty.
 */
package com.norrolor.slvindia.model.orderdetailresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One line of an order (product, price, quantity, subtotal, images) carrying the order's own
 * totals too; OrderDetailActivity reads the totals from the first line.
 */
public class OrderDetailDataItem {

	@SerializedName("product_name")
	private String productName;

	@SerializedName("product_price")
	private String productPrice;

	@SerializedName("quantity")
	private String quantity;

	/**
	 * subtotal and sub_total_amount are separate keys mapped to separate fields; neither is filled
	 * from the other.
	 */
	@SerializedName("subtotal")
	private String subtotal;

	/**
	 * A list of image file names for this line; null, not empty, when the key is missing.
	 */
	@SerializedName("uploadedFiles")
	private ArrayList<String> uploadedFiles;

	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("delivery_fees")
	private String deliveryFees;

	@SerializedName("coupon_master_name")
	private String couponMasterName;

	@SerializedName("coupon_master_offamount")
	private String couponMasterOffamount;

	@SerializedName("sub_total_amount")
	private String subTotalAmount;

	@SerializedName("gst")
	private String gst;

	public String getProductName(){
		return productName;
	}

	public String getProductPrice(){
		return productPrice;
	}

	public String getQuantity(){
		return quantity;
	}

	public String getSubtotal(){
		return subtotal;
	}

	public ArrayList<String> getUploadedFiles(){
		return uploadedFiles;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public String getDeliveryFees(){
		return deliveryFees;
	}

	public String getCouponMasterName(){
		return couponMasterName;
	}

	public String getCouponMasterOffamount(){
		return couponMasterOffamount;
	}

	public String getSubTotalAmount(){
		return subTotalAmount;
	}

	public String getGst(){
		return gst;
	}
}
