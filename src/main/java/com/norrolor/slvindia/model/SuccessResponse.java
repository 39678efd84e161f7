package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the calls that answer only a status and a message; the other envelopes
 * extend it.
 */
public class SuccessResponse {

	@SerializedName("response")
	private int response;

	@SerializedName("sys_message")
	private String sysMessage;

	public int getResponse(){
		return response;
	}

	public String getSysMessage(){
		return sysMessage;
	}
}
