/*
 * Wraps a registration reply mapped by Gson: the token object under "data", a numeric "response"
 * status and a "sys_message" text. Keys missing from the JSON keep Java defaults, which are null
 * for the objects and 0 for the status.
 */
package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

public class RegisterationResponse {

	@SerializedName("data")
	private RegisterationDataItem data;

	@SerializedName("response")
	private int response;

	@SerializedName("sys_message")
	private String sysMessage;

	public void setData(RegisterationDataItem data){
		this.data = data;
	}

	public RegisterationDataItem getData(){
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
