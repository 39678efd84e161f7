/*
 * Describes one coupon entry decoded by Gson from a JSON response: its name, description, off
 * amount, minimum order, usage numbers and type. Every field is a String, so numeric values such
 * as the amount or minimum order come through as text and the caller must parse them. The
 * accessors only store and return the values.
 */
package com.norrolor.slvindia.model.couponresponse;

import com.google.gson.annotations.SerializedName;

public class CouponResponsedataItem{

	/**
	 * Gson assigns the fields directly from these annotated keys. A key the server omits leaves
	 * its field null, and the getter then returns null.
	 */
	@SerializedName("coupon_master_offamount")
	private String couponMasterOffamount;

	@SerializedName("coupon_master_minorder")
	private String couponMasterMinorder;

	@SerializedName("createdAt")
	private String createdAt;

	/**
	 * orderCount and coupon_master_use_number are counts held as text. Comparing them needs
	 * numeric parsing first, because as strings "10" orders before "9".
	 */
	@SerializedName("orderCount")
	private String orderCount;

	@SerializedName("coupon_master_use_number")
	private String couponMasterUseNumber;

	@SerializedName("coupon_master_desc")
	private String couponMasterDesc;

	@SerializedName("id")
	private String id;

	@SerializedName("coupon_master_name")
	private String couponMasterName;

	@SerializedName("coupon_type")
	private String coupon_type;

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCouponMasterOffamount() {
		return couponMasterOffamount;
	}

	public void setCouponMasterOffamount(String couponMasterOffamount) {
		this.couponMasterOffamount = couponMasterOffamount;
	}

	public String getCouponMasterMinorder() {
		return couponMasterMinorder;
	}

	public void setCouponMasterMinorder(String couponMasterMinorder) {
		this.couponMasterMinorder = couponMasterMinorder;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getCouponMasterUseNumber() {
		return couponMasterUseNumber;
	}

	public void setCouponMasterUseNumber(String couponMasterUseNumber) {
		this.couponMasterUseNumber = couponMasterUseNumber;
	}

	public String getCouponMasterDesc() {
		return couponMasterDesc;
	}

	public void setCouponMasterDesc(String couponMasterDesc) {
		this.couponMasterDesc = couponMasterDesc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCouponMasterName() {
		return couponMasterName;
	}

	public void setCouponMasterName(String couponMasterName) {
		this.couponMasterName = couponMasterName;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}
}
