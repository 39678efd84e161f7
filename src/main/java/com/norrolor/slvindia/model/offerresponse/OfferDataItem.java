/*
 * Holds one offer record decoded from JSON by Gson: each @SerializedName key in the payload fills
 * the matching private field, and the getters and setters only read and replace those fields.
 * Every value, including the amounts and the is_ flags, is kept as a String, so any arithmetic or
 * true/false test has to parse the text where it is used.
 */
package com.norrolor.slvindia.model.offerresponse;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until Gson
 * or a setter fills it, and a key missing from the JSON stays null.
 */
public class OfferDataItem{

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("offer_master_walletamount")
	private String offerMasterWalletamount;

	@SerializedName("is_active")
	private String isActive;

	@SerializedName("offer_master_minamount")
	private String offerMasterMinamount;

	@SerializedName("is_maxoff")
	private String isMaxoff;

	@SerializedName("id")
	private String id;

	@SerializedName("offer_master_orderamount")
	private String offerMasterOrderamount;

	@SerializedName("is_delete")
	private String isDelete;

	@SerializedName("updatedAt")
	private String updatedAt;

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getOfferMasterWalletamount(){
		return offerMasterWalletamount;
	}

	public void setOfferMasterWalletamount(String offerMasterWalletamount){
		this.offerMasterWalletamount = offerMasterWalletamount;
	}

	public String getIsActive(){
		return isActive;
	}

	public void setIsActive(String isActive){
		this.isActive = isActive;
	}

	public String getOfferMasterMinamount(){
		return offerMasterMinamount;
	}

	public void setOfferMasterMinamount(String offerMasterMinamount){
		this.offerMasterMinamount = offerMasterMinamount;
	}

	public String getIsMaxoff(){
		return isMaxoff;
	}

	public void setIsMaxoff(String isMaxoff){
		this.isMaxoff = isMaxoff;
	}

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getOfferMasterOrderamount(){
		return offerMasterOrderamount;
	}

	public void setOfferMasterOrderamount(String offerMasterOrderamount){
		this.offerMasterOrderamount = offerMasterOrderamount;
	}

	public String getIsDelete(){
		return isDelete;
	}

	public void setIsDelete(String isDelete){
		this.isDelete = isDelete;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}
}
