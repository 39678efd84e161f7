/*
 * Holds a server reply that Gson fills from JSON: an OTP data object under "data", a numeric
 * status under "response" and a text message under "sys_message". Its accessors only read or write
 * these fields.
 */
package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

public class OTPResponse {

	@SerializedName("data")
	private OTPResponseDataItem data;

	@SerializedName("response")
	private int response;

	@SerializedName("sys_message")
	private String sysMessage;

	public void setData(OTPResponseDataItem data){
		this.data = data;
	}

	public OTPResponseDataItem getData(){
		return data;
	}

	public void setResponse(int response){
		this.response = response;
	}

	public int getResponse(){
		return response;
	}

	public void setSysMessage(String sysMessage){
		this.sysMessage = sysMessage;
	}

	public String getSysMessage(){
		return sysMessage;
	}
}
