/*
 * Gson model for the data part of a registration reply: a single token string read from the
 * "otptoken" key.
 */
package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

public class RegisterationDataItem {

	@SerializedName("otptoken")
	private String otptoken;

	public void setOtptoken(String otptoken){
		this.otptoken = otptoken;
	}

	public String getOtptoken(){
		return otptoken;
	}
}
