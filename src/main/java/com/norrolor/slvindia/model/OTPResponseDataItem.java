/*
 * Gson mapping of the user object in an OTP reply. All six keys are Strings, so numeric id or
 * role_id values arrive as text, and any missing key leaves its field null.
 */
package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

public class OTPResponseDataItem {

	@SerializedName("role_id")
	private String roleId;

	@SerializedName("id")
	private String id;

	@SerializedName("mobileno")
	private String mobileno;

	@SerializedName("username")
	private String username;

	@SerializedName("language")
	private String language;

	@SerializedName("token")
	private String token;

	public String getRoleId(){
		return roleId;
	}

	public String getId(){
		return id;
	}

	public String getMobileno(){
		return mobileno;
	}

	public String getUsername(){
		return username;
	}

	public String getLanguage(){
		return language;
	}

	public String getToken(){
		return token;
	}
}
