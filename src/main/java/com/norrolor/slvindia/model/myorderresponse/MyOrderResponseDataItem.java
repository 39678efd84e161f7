/*
 * Flattens one order from a JSON response into a single Gson object. The delivery address, totals
 * and delivery fee, coupon details, payment and razorpay identifiers, shipping company and
 * tracking data, status and timestamps all sit side by side as top-level keys. Every field is a
 * String, the is_active and is_delete flags included, so the caller has to parse numbers and
 * compare flag text itself. The getters and setters are plain field access with no validation or
 * conversion, and keys missing from the JSON leave their fields null.
 */
package com.norrolor.slvindia.model.myorderresponse;

import com.google.gson.annotations.SerializedName;

public class MyOrderResponseDataItem{

	/**
	 * The address_master_* keys match those in AddressListResponseDataItem. Here they are separate
	 * String copies, with only address_id as a link, so editing one object does not touch the
	 * other.
	 */
	@SerializedName("address_master_address_2")
	private String addressMasterAddress2;

	@SerializedName("address_master_firstname")
	private String addressMasterFirstname;

	@SerializedName("address_id")
	private String addressId;

	@SerializedName("address_master_pincode")
	private String addressMasterPincode;

	@SerializedName("address_master_address")
	private String addressMasterAddress;

	@SerializedName("address_master_lastname")
	private String addressMasterLastname;

	/**
	 * Unlike in AddressListResponseDataItem, is_delete and is_active are Strings here. A JSON
	 * boolean true arrives as the text "true", so any check must compare text rather than test a
	 * boolean.
	 */
	@SerializedName("is_delete")
	private String isDelete;

	@SerializedName("address_master_state")
	private String addressMasterState;

	@SerializedName("delivery_fees")
	private String deliveryFees;

	@SerializedName("user_id")
	private String userId;

	/**
	 * total_amount, delivery_fees, paymentinpaise and coupon_off_amount are money values held as
	 * text. Any sum or comparison needs parsing first, and nothing here checks that the values
	 * agree with each other.
	 */
	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("paymentinpaise")
	private String paymentinpaise;

	@SerializedName("payment_name")
	private String paymentName;

	/**
	 * payment_date, like createdAt and updatedAt, is left unparsed, so its format is whatever the
	 * server sends.
	 */
	@SerializedName("payment_date")
	private String payment_date;

	/**
	 * When the response omits the shipping keys, these three fields stay null, so code that
	 * displays them should check for null first.
	 */
	@SerializedName("shippingcompany_master_name")
	private String shippingcompany_master_name;

	@SerializedName("shipping_tracking_id")
	private String shipping_tracking_id;

	@SerializedName("shipping_tracking_phoneno")
	private String shipping_tracking_phoneno;

	@SerializedName("is_active")
	private String isActive;

	/**
	 * Both status values are Strings, so branching on status means comparing text. An omitted
	 * status leaves both fields null.
	 */
	@SerializedName("status_name")
	private String statusName;

	@SerializedName("status_id")
	private String statusId;

	/**
	 * coupon_id and is_coupon_available come as text. The coupon name, minimum order and off
	 * amount declared further down repeat the coupon's details inside the order.
	 */
	@SerializedName("coupon_id")
	private String couponId;

	@SerializedName("is_coupon_available")
	private String isCouponAvailable;

	@SerializedName("razorpayPaymentId")
	private String razorpayPaymentId;

	@SerializedName("razorpayOrderId")
	private String razorpayOrderId;

	@SerializedName("coupon_off_amount")
	private String couponOffAmount;

	/**
	 * id is the order's own identifier as text. It is distinct from the address_id, coupon_id,
	 * payment_id and user_id keys also held here.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("updatedAt")
	private String updatedAt;

	@SerializedName("address_master_city")
	private String addressMasterCity;

	@SerializedName("coupon_master_name")
	private String couponMasterName;

	@SerializedName("coupon_master_minorder")
	private String couponMasterMinorder;

	@SerializedName("address_master_email")
	private String addressMasterEmail;

	@SerializedName("coupon_master_offamount")
	private String couponMasterOffamount;

	@SerializedName("payment_id")
	private String paymentId;

	/**
	 * Gson does not depend on field declaration order, so keys declared late, such as
	 * razorPaySignature, are read the same way as those above.
	 */
	@SerializedName("razorPaySignature")
	private String razorPaySignature;


	public String getCouponMasterMinorder() {
		return couponMasterMinorder;
	}

	public void setCouponMasterMinorder(String couponMasterMinorder) {
		this.couponMasterMinorder = couponMasterMinorder;
	}

	public String getAddressMasterCity() {
		return addressMasterCity;
	}

	public void setAddressMasterCity(String addressMasterCity) {
		this.addressMasterCity = addressMasterCity;
	}

	public String getCouponMasterName() {
		return couponMasterName;
	}

	public void setCouponMasterName(String couponMasterName) {
		this.couponMasterName = couponMasterName;
	}

	public String getAddressMasterEmail() {
		return addressMasterEmail;
	}

	public void setAddressMasterEmail(String addressMasterEmail) {
		this.addressMasterEmail = addressMasterEmail;
	}

	/**
	 * The accessors follow no single naming pattern. Some drop the underscores
	 * (getCouponMasterName) while others keep them (getPayment_date), so check the exact getter
	 * name before calling it.
	 */
	public String getRazorPaySignature() {
		return razorPaySignature;
	}

	public void setRazorPaySignature(String razorPaySignature) {
		this.razorPaySignature = razorPaySignature;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getIsCouponAvailable() {
		return isCouponAvailable;
	}

	public void setIsCouponAvailable(String isCouponAvailable) {
		this.isCouponAvailable = isCouponAvailable;
	}

	public String getRazorpayPaymentId() {
		return razorpayPaymentId;
	}

	public void setRazorpayPaymentId(String razorpayPaymentId) {
		this.razorpayPaymentId = razorpayPaymentId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRazorpayOrderId() {
		return razorpayOrderId;
	}

	public void setRazorpayOrderId(String razorpayOrderId) {
		this.razorpayOrderId = razorpayOrderId;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getCouponOffAmount() {
		return couponOffAmount;
	}

	public void setCouponOffAmount(String couponOffAmount) {
		this.couponOffAmount = couponOffAmount;
	}

	public String getAddressMasterAddress2() {
		return addressMasterAddress2;
	}

	public void setAddressMasterAddress2(String addressMasterAddress2) {
		this.addressMasterAddress2 = addressMasterAddress2;
	}

	public String getCouponMasterOffamount() {
		return couponMasterOffamount;
	}

	public void setCouponMasterOffamount(String couponMasterOffamount) {
		this.couponMasterOffamount = couponMasterOffamount;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getAddressMasterFirstname() {
		return addressMasterFirstname;
	}

	public void setAddressMasterFirstname(String addressMasterFirstname) {
		this.addressMasterFirstname = addressMasterFirstname;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressMasterPincode() {
		return addressMasterPincode;
	}

	public void setAddressMasterPincode(String addressMasterPincode) {
		this.addressMasterPincode = addressMasterPincode;
	}

	public String getAddressMasterAddress() {
		return addressMasterAddress;
	}

	public void setAddressMasterAddress(String addressMasterAddress) {
		this.addressMasterAddress = addressMasterAddress;
	}

	public String getAddressMasterLastname() {
		return addressMasterLastname;
	}

	public void setAddressMasterLastname(String addressMasterLastname) {
		this.addressMasterLastname = addressMasterLastname;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getAddressMasterState() {
		return addressMasterState;
	}

	public void setAddressMasterState(String addressMasterState) {
		this.addressMasterState = addressMasterState;
	}

	public String getDeliveryFees() {
		return deliveryFees;
	}

	public void setDeliveryFees(String deliveryFees) {
		this.deliveryFees = deliveryFees;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getPaymentinpaise() {
		return paymentinpaise;
	}

	public void setPaymentinpaise(String paymentinpaise) {
		this.paymentinpaise = paymentinpaise;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getPayment_date() {
		return payment_date;
	}

	public void setPayment_date(String payment_date) {
		this.payment_date = payment_date;
	}

	public String getShippingcompany_master_name() {
		return shippingcompany_master_name;
	}

	public void setShippingcompany_master_name(String shippingcompany_master_name) {
		this.shippingcompany_master_name = shippingcompany_master_name;
	}

	public String getShipping_tracking_id() {
		return shipping_tracking_id;
	}

	public void setShipping_tracking_id(String shipping_tracking_id) {
		this.shipping_tracking_id = shipping_tracking_id;
	}

	public String getShipping_tracking_phoneno() {
		return shipping_tracking_phoneno;
	}

	public void setShipping_tracking_phoneno(String shipping_tracking_phoneno) {
		this.shipping_tracking_phoneno = shipping_tracking_phoneno;
	}
}
