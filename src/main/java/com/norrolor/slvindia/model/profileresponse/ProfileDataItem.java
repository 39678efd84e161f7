/*
 * Gson mapping of the profile data object: username, mobile number and promo code, all Strings,
 * each null when its key is absent.
 */
package com.norrolor.slvindia.model.profileresponse;

import com.google.gson.annotations.SerializedName;

public class ProfileDataItem {

	@SerializedName("username")
	private String username;

	@SerializedName("mobileno")
	private String mobileno;

	@SerializedName("promo_code")
	private String promoCode;

	public String getUsername(){
		return username;
	}

	public String getMobileno(){
		return mobileno;
	}

	public String getPromoCode(){
		return promoCode;
	}
}
