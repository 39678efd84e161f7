/*
 * Models the top-level cart reply that Gson fills from JSON: a list of cart line items under data,
 * plus totals, fees, coupon results and a numeric response code. All money and quantity values are
 * Strings, so callers must parse them before doing arithmetic. Each accessor returns or replaces
 * the stored value without conversion.
 */
package com.norrolor.slvindia.model.cartresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartResponse{

	@SerializedName("couponoff")
	private String couponoff;

	/**
	 * Each element of the data array is decoded as a CartResponsedataItem. If the key is absent
	 * the list stays null. getData returns this same list rather than a copy, so changes made
	 * through it alter the response.
	 */
	@SerializedName("data")
	private ArrayList<CartResponsedataItem> data;

	@SerializedName("total")
	private String total;

	@SerializedName("delivery_fees")
	private String deliveryFees;

	/**
	 * This is a primitive int, so a missing or null response key reads as 0 rather than failing.
	 */
	@SerializedName("response")
	private int response;

	@SerializedName("total2")
	private String total2;

	@SerializedName("sys_message")
	private String sysMessage;

	@SerializedName("totalquan")
	private String totalquan;

	@SerializedName("gst")
	private String gst;

	@SerializedName("couponMsg")
	private String couponMsg;

	/**
	 * These two fields keep the snake_case JSON names as their Java names, which is why their
	 * accessors are getCoupon_total and getCoupon_type.
	 */
	@SerializedName("coupon_total")
	private String coupon_total;

	@SerializedName("coupon_type")
	private String coupon_type;

	public String getTotalquan() {
		return totalquan;
	}

	public void setTotalquan(String totalquan) {
		this.totalquan = totalquan;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<CartResponsedataItem> getData() {
		return data;
	}

	public void setData(ArrayList<CartResponsedataItem> data) {
		this.data = data;
	}

	public String getDeliveryFees() {
		return deliveryFees;
	}

	public void setDeliveryFees(String deliveryFees) {
		this.deliveryFees = deliveryFees;
	}

	public int getResponse() {
		return response;
	}

	public void setResponse(int response) {
		this.response = response;
	}

	public String getTotal2() {
		return total2;
	}

	public void setTotal2(String total2) {
		this.total2 = total2;
	}

	public String getSysMessage() {
		return sysMessage;
	}

	public void setSysMessage(String sysMessage) {
		this.sysMessage = sysMessage;
	}

	public String getCouponoff() {
		return couponoff;
	}

	public void setCouponoff(String couponoff) {
		this.couponoff = couponoff;
	}

	public String getGst() {
		return gst;
	}

	public void setGst(String gst) {
		this.gst = gst;
	}

	public String getCouponMsg() {
		return couponMsg;
	}

	public void setCouponMsg(String couponMsg) {
		this.couponMsg = couponMsg;
	}

	public String getCoupon_total() {
		return coupon_total;
	}

	public void setCoupon_total(String coupon_total) {
		this.coupon_total = coupon_total;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}
}
