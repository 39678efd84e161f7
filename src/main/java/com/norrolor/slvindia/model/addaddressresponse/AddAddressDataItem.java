/*
 * Carries one saved address record as read from JSON by Gson. It holds contact and location text,
 * the owning user's id and the record's own id, two boolean status flags and two timestamps. The
 * SerializedName annotations, not the Java field names, decide which JSON key fills each field, so
 * renaming a field is safe only if its annotation stays. Each accessor just reads or writes its
 * field with no checks or conversion.
 */
package com.norrolor.slvindia.model.addaddressresponse;

import com.google.gson.annotations.SerializedName;

public class AddAddressDataItem {

	@SerializedName("address_master_address_2")
	private String addressMasterAddress2;

	/**
	 * A missing "is_active" key leaves this false, and the accessors are named isActive and
	 * setActive, not after the field.
	 */
	@SerializedName("is_active")
	private boolean isActive;

	@SerializedName("address_master_firstname")
	private String addressMasterFirstname;

	@SerializedName("address_master_city")
	private String addressMasterCity;

	/**
	 * Kept as a String, so the pincode's digits, including any leading zeros, are held exactly as
	 * sent.
	 */
	@SerializedName("address_master_pincode")
	private String addressMasterPincode;

	@SerializedName("address_master_email")
	private String addressMasterEmail;

	@SerializedName("address_master_address")
	private String addressMasterAddress;

	@SerializedName("address_master_lastname")
	private String addressMasterLastname;

	/**
	 * Like is_active, this flag defaults to false when the key is absent.
	 */
	@SerializedName("is_delete")
	private boolean isDelete;

	@SerializedName("address_master_state")
	private String addressMasterState;

	/**
	 * Both timestamps stay raw strings and are not parsed here, so any caller that needs a date
	 * must parse them itself.
	 */
	@SerializedName("createdAt")
	private String createdAt;

	/**
	 * Both ids are held as strings, not numbers, and are passed through unchanged.
	 */
	@SerializedName("user_id")
	private String userId;

	@SerializedName("id")
	private String id;

	@SerializedName("updatedAt")
	private String updatedAt;

	public String getAddressMasterAddress2(){
		return addressMasterAddress2;
	}

	public void setAddressMasterAddress2(String addressMasterAddress2) {
		this.addressMasterAddress2 = addressMasterAddress2;
	}

	public boolean isActive(){
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public String getAddressMasterFirstname(){
		return addressMasterFirstname;
	}

	public void setAddressMasterFirstname(String addressMasterFirstname) {
		this.addressMasterFirstname = addressMasterFirstname;
	}

	public String getAddressMasterCity(){
		return addressMasterCity;
	}

	public void setAddressMasterCity(String addressMasterCity) {
		this.addressMasterCity = addressMasterCity;
	}

	public String getAddressMasterPincode(){
		return addressMasterPincode;
	}

	public void setAddressMasterPincode(String addressMasterPincode) {
		this.addressMasterPincode = addressMasterPincode;
	}

	public String getAddressMasterEmail(){
		return addressMasterEmail;
	}

	public void setAddressMasterEmail(String addressMasterEmail) {
		this.addressMasterEmail = addressMasterEmail;
	}

	public String getAddressMasterAddress(){
		return addressMasterAddress;
	}

	public void setAddressMasterAddress(String addressMasterAddress) {
		this.addressMasterAddress = addressMasterAddress;
	}

	public String getAddressMasterLastname(){
		return addressMasterLastname;
	}

	public void setAddressMasterLastname(String addressMasterLastname) {
		this.addressMasterLastname = addressMasterLastname;
	}

	public boolean isDelete(){
		return isDelete;
	}

	public void setDelete(boolean delete) {
		isDelete = delete;
	}

	public String getAddressMasterState(){
		return addressMasterState;
	}

	public void setAddressMasterState(String addressMasterState) {
		this.addressMasterState = addressMasterState;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUserId(){
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getId(){
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
}
